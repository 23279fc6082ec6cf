package webview

/** A host whose objects are looked up in its instance manager; Entry is a client whose flag the Dart side sets. */
interface WebViewRegistry {
    val instances: InstanceManager

    interface Entry {
        var flag: Boolean?
    }
}
