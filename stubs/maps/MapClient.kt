// Stand-in for the Google Maps SDK's map listener roles: an event on a map object, a snapshot.
package maps

import android.graphics.Bitmap
import mapobjects.MapObject

class MapClient {
    fun interface ObjectListener {
        fun onObjectEvent(mapObject: MapObject?)
    }

    fun interface SnapshotCallback {
        fun onSnapshotReady(bitmap: Bitmap?)
    }
}
