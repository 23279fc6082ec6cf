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
    InstanceHolder(instanceManager), PigeonGeneratedChannel.WebSettingsHostApi {
    val registry get() = instanceManager
}

open class WebStorageProxy(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.WebStorageHostApi {
    val registry get() = instanceManager
}

open class CustomViewCallbackHostApiImpl(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.CustomViewCallbackHostApi
