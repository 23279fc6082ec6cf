// Stand-in for the Flutter engine's FlutterAssets, which the plugin binding hands on: the path of each
// asset in the app bundle, by the name the Dart side uses.
package plugin

class PluginBinding {
    class Assets {
        @JvmField
        val lookup = Lookup()
    }

    class Lookup {
        fun getPathByName(name: String?) = "flutter_assets/$name"
    }
}
