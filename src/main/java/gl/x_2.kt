package gl

import snapshot.SnapshotApi

/** google_maps_flutter's Pigeon error and void reply under their obfuscated names (home snapshot.SnapshotApi). */
class x_2 {
    class a_2(details: Any?, code: String?, message: String?) : SnapshotApi.FlutterError(details, code, message)

    /** a is onEmpty, b onResult. */
    interface a1_2 : SnapshotApi.VoidReply {
        fun a() = onEmpty()

        fun b(error: SnapshotApi.FlutterError) = onResult(error)
    }

    companion object {
        @JvmStatic
        fun a(channelName: String?) = SnapshotApi.createConnectionError(channelName).run { a_2(details, code, message) }
    }
}
