// Stand-in for the Maps SDK's GoogleMap marker-click listener under the name CallbackDispatcher uses.
package googlemap

class MapHandle {
    fun interface MarkerClickListener {
        fun handleClusterTap(marker: mapmodel.MapMarker): Boolean
    }
}
