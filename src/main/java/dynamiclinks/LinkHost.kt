package dynamiclinks

typealias FirebaseDynamicLinkHost = LinkHost

/** firebase_dynamic_links' host: what arrives before the Dart side listens is kept. */
class LinkHost {
    @JvmField
    var channel: channels.MethodChannel? = null

    @JvmField
    var pendingLink: Map<String, Any?>? = null

    @JvmField
    var cachedError: Map<String, Any?>? = null
}
