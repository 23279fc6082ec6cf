package maps

import clustering.MarkerCluster

/** The cluster managers of a map: taps on their clusters go to the Dart side through callbackApi. */
class ClusterController(@JvmField val callbackApi: SnapshotApi.MapsCallbackApi)

/** A marker of a cluster manager. */
class ClusterMarker(@JvmField val managerId: String, @JvmField val markerId: String)

object ClusterConverter {
    /** A cluster as the Dart side reads it: its manager and its markers. */
    @JvmStatic
    fun toMessage(managerId: String, cluster: MarkerCluster): Any? = arrayListOf(managerId, cluster.items().map { (it as ClusterMarker).markerId })
}

/** The reply to a Flutter API call whose outcome nobody reads. */
class VoidResult : snapshot.SnapshotApi.VoidReply {
    override fun onEmpty() {}

    override fun onResult(error: snapshot.SnapshotApi.FlutterError?) {}
}

/** The channel reply read into a void result. */
fun ClusterReplyHandler(result: Any?, channelName: String, kind: Int) = app.compat.TaskResultHandler(kind, result, channelName)
