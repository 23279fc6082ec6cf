package video

import com.google.android.gms.common.api.internal.w_2

/** video_player's host under another package name. */
typealias VideoHostImpl = storage.StorageHostImpl

class VideoMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
