package webview

/** webview_flutter's asset manager; Binding reads the app's assets through the engine's FlutterAssets. */
open class AssetManagerWrapper {
    class Binding(@JvmField val assets: plugin.PluginBinding.Assets) : AssetManagerWrapper()
}

/** webview_flutter's asset host: asset paths come from its asset manager. */
open class PigeonFileStore(@JvmField val binding: AssetManagerWrapper) : PigeonGeneratedChannel.PigeonFileHost
