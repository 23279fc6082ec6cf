// Stand-in for the Maps SDK's initializer: the renderer asked for (1 latest, 2 legacy; 0 leaves the choice to
// the SDK, which takes the latest) is the one used, and the callback hears it at once.
package mapsapi

import android.content.Context

object MapsSdk {
    fun interface InitializedCallback {
        fun onMapsSdkInitialized(renderer: Int)
    }

    @JvmStatic
    fun initialize(context: Context, renderer: Int, callback: InitializedCallback?) {
        callback?.onMapsSdkInitialized(if (renderer == 0) 1 else renderer)
    }
}
