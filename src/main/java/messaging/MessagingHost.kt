package messaging

/** firebase_core's Pigeon host API under a third name. */
class MessagingPigeon {
    interface Holder
}

/** firebase_core's Pigeon host API under another name. */
class MessagingHost {
    interface Api

    interface MessagingWrapper

    /** The options an app is made with, as the Dart side sends them. */
    class Options(@JvmField val apiKey: String?, @JvmField val appId: String?, @JvmField val projectId: String?)
}
