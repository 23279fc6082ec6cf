package messaging

/** firebase_core's Pigeon host API under another name (JOINS R13). */
class MessagingHost {
    interface Api

    /** The options an app is made with, as the Dart side sends them. */
    class Options(@JvmField val apiKey: String?, @JvmField val appId: String?, @JvmField val projectId: String?)
}
