/*
 * Groups the nested types the Pigeon message layer uses: one-method reply and callback interfaces
 * over MessageChannel types, empty marker interfaces that host classes implement to claim a host
 * API, and a companion that turns a caught Throwable into an error reply. Settings and Storage
 * extend the settings and storage host markers, so SettingsProxy and WebStorageProxy implement
 * both through one interface each. The two companion functions behave the same: each hands the
 * Throwable to PigeonUtils.wrapError and returns its result.
 */
package webview

import channels.MessageChannel
import unnamed.PigeonUtils

/** webview_flutter's Pigeon APIs. */
class PigeonGeneratedChannel {
    /**
     * Each Reply or Callback below is a fun interface, so a caller can pass a lambda wherever the
     * MessageChannel reply it extends is expected.
     */
    class NavigationCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class ProgressCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class ChromeCallbackApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class EventApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class ResultApi {
        fun interface Reply : MessageChannel.Reply<Any?>
    }

    class HostReplyApi {
        fun interface Callback : MessageChannel.Reply<Any?>
    }

    class CallbackReplyApi {
        fun interface Callback : MessageChannel.Reply<Any?>
    }

    class EventReplyApi {
        fun interface Callback : MessageChannel.Reply<Any?>
    }

    interface ResultHandler : MessageChannel.Reply<Any?>

    /**
     * The marker interfaces below declare no members; a host class only lists them among its
     * supertypes, as the proxies in HostApis.kt do.
     */
    interface GeolocationCallbackHostApi

    interface ChromeClientHostApi

    interface WebSettingsHostApi

    interface WebStorageHostApi

    interface CustomViewCallbackHostApi

    interface PermissionRequestHostApi

    interface InstanceManagerApi

    interface PermissionRequestApi

    interface PigeonWebViewHost

    interface PigeonFileHost

    interface PigeonNumericHost

    interface Callback

    /**
     * Implementing Settings also implements WebSettingsHostApi; Storage does the same for
     * WebStorageHostApi.
     */
    interface Settings : WebSettingsHostApi

    interface Storage : WebStorageHostApi

    /**
     * These Reply types declare their own onResult rather than extending MessageChannel.Reply, so
     * they take any result, null included.
     */
    class ResultFlutterApi {
        fun interface Reply {
            fun onResult(result: Any?)
        }
    }

    class ClientFlutterApi {
        fun interface Reply {
            fun onResult(result: Any?)
        }
    }

    class ChromeClientFlutterApi {
        fun interface Reply {
            fun onResult(result: Any?)
        }
    }

    class ChannelFlutterApi {
        fun interface Reply {
            fun onResult(result: Any?)
        }
    }

    interface PigeonHttpAuthHost

    class FlutterApi {
        fun interface ReplyCallback : MessageChannel.ResultCallback
    }

    class PigeonKeyApi {
        fun interface PigeonKeyResult : MessageChannel.Reply<Any?>
    }

    class PigeonUrlApi {
        fun interface PigeonUrlResult : MessageChannel.Reply<Any?>
    }

    class PigeonCacheApi {
        fun interface PigeonCacheResult : MessageChannel.Reply<Any?>
    }

    class PigeonFlagApi {
        fun interface PigeonFlagResult : MessageChannel.Reply<Any?>
    }

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)

        @JvmStatic
        fun wrap(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
