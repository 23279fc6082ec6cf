package webview

typealias PermissionRequestHostApiImpl = PermissionRequestHost

/** The acknowledgement of a Flutter API call. */
fun interface ReplyBridge : replies.VoidReply

/** The WebChromeClient host API: sets its clients' flags. */
open class ProxyRegistry(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.ChromeClientHostApi {
    /** A chrome client that takes a page's file chooser (answers true) while enabled. */
    open class ChromeClient(fileChooser: PigeonApis.FileChooser) : WebChromeClients.PigeonWebViewEntry(fileChooser) {
        var enabled
            get() = returnValueForOnShowFileChooser
            set(value) {
                returnValueForOnShowFileChooser = value
            }
    }
}

open class SettingsProxy(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.Settings {
    val registry get() = instanceManager
}

open class WebStorageProxy(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.Storage {
    val registry get() = instanceManager
}

/** The instance manager host API: the Dart side disposes of instances here. */
open class InstanceRegistryHost(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.Callback {
    val registry get() = instanceManager
}

/** The web view host API's views. */
class WebViewHostImpl {
    /** A web view shown as a platform view; disposing of it destroys it. */
    open class PlatformWebView(context: android.content.Context) : android.webkit.WebView(context)
}

open class CustomViewCallbackHostApiImpl(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.CustomViewCallbackHostApi
