package firebaseplugin

/** firebase_core's host and result under other names. */
typealias PluginImpl = messaging.MessagingTokenHelper
typealias ResultReply = messaging.MessagingReply

/** firebase_core's Pigeon API under another name. */
class CoreApi {
    interface HostApi

    interface Result {
        fun success(value: Any?)

        fun error(error: Throwable)
    }
}
