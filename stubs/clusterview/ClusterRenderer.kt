// Stand-in for the Maps utility library's cluster renderer: the cluster each marker shows, and who hears cluster clicks.
package clusterview

open class ClusterRenderer {
    @JvmField
    var clickListener: Any? = null

    @JvmField
    val clusterMarkers = MarkerCache()

    class MarkerCache {
        @JvmField
        val clusterByMarker = HashMap<mapmodel.MapMarker, Any?>()
    }
}
