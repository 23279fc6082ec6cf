package mapsplugin

import android.content.Context
import mapsapi.MapsSdk

/** google_maps_flutter's renderer initializer: the parked reply hears the renderer the Maps SDK reports. */
class MapsInitializerHost(val context: Context) : MapsSdk.InitializedCallback {
    var callbackStarted = false

    override fun onMapsSdkInitialized(renderer: Int) {
        callbackStarted = true
        pendingReply?.success(if (renderer == 2) SnapshotApi.RendererKind.LEGACY else SnapshotApi.RendererKind.LATEST)
        pendingReply = null
    }

    companion object {
        @JvmStatic
        var pendingReply: RendererReply? = null
    }
}
