package video

import unnamed.PigeonUtils

/** video_player's host under another package name. */
typealias VideoHostImpl = storage.StorageHostImpl

class VideoMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
