/*
 * Declares google_maps_flutter's renderer kinds, its snapshot reply and its error types.
 */
package mapsplugin

import unnamed.PigeonUtils

typealias RendererReply = auth.AuthResultCallback

/** google_maps_flutter's Pigeon types. */
class SnapshotApi {
    /**
     * MapsInitializerHost reports LEGACY for renderer 2 and LATEST for any other value.
     */
    enum class RendererKind { LATEST, LEGACY }

    interface InspectorApi

    /** The reply to takeSnapshot: the PNG bytes, or the error. */
    interface Result {
        fun success(value: Any?)

        fun error(error: Throwable)
    }

    open class FlutterError(details: Any?, code: String?, message: String?) : snapshot.SnapshotApi.FlutterError(details, code, message)

    /**
     * Adds nothing to FlutterError; both pass details, code and message to the snapshot package's
     * FlutterError.
     */
    class ApiError(details: Any?, code: String?, message: String?) : FlutterError(details, code, message)

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
