package webview

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2

/** webview_flutter's Pigeon APIs (JOINS R20, R39). */
class PigeonGeneratedChannel {
    class NavigationCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class ProgressCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class ChromeCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    interface InstanceManagerApi

    interface PermissionRequestApi

    interface PigeonWebViewHost

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = w_2.p(exception)
    }
}
