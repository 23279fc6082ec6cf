package webview

/** webview_flutter's asset manager; Binding reads the app's assets through the engine's FlutterAssets. */
open class AssetManagerWrapper {
    /** The app's assets, set when the plugin is attached. */
    lateinit var assetManager: Assets

    class Binding(@JvmField val assets: plugin.PluginBinding.Assets) : AssetManagerWrapper()

    /** Android's AssetManager, listed by a path that the Dart side may leave null. */
    class Assets(private val manager: android.content.res.AssetManager) {
        fun list(path: String?) = manager.list(path!!)
    }
}

/** webview_flutter's asset host: asset paths come from its asset manager. */
open class PigeonFileStore(@JvmField val binding: AssetManagerWrapper) : PigeonGeneratedChannel.PigeonFileHost {
    val assetSource get() = binding
}
