// Stand-in for the Flutter engine loader's start-up step: the loader (view) and its engine binding
// (launchBinder), whose default font manager is prefetched. The engine is not rebuilt: the binding notes it.
package fonts

class FontPrefetcher(@JvmField val view: Loader) {
    class Loader {
        @JvmField
        val launchBinder = EngineBinding()
    }

    class EngineBinding {
        @Volatile
        var fontManagerPrefetched = false

        fun prefetchDefaultFontManager() {
            fontManagerPrefetched = true
        }
    }
}
