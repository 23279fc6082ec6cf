/*
 * The values image_picker's calls carry: the source, the camera, the video and general options,
 * and the error returned to Dart.
 */
package imagepicker

import snapshot.SnapshotApi

/** image_picker's Pigeon messages. */
class CrashlyticsInstanceHost {
    enum class SourceType { CAMERA, GALLERY }

    /**
     * CrashlyticsHost stores the camera as the numbers 1 for rear and 2 for front, not as these
     * constants.
     */
    enum class CameraDevice { REAR, FRONT }

    class SourceSpec(@JvmField val type: SourceType, @JvmField val camera: CameraDevice?)

    /**
     * A null value puts no duration limit on the video capture intent.
     */
    class VideoOptions(@JvmField val maxDurationSeconds: Long?)

    class GeneralOptions(@JvmField val allowMultiple: Boolean, @JvmField val usePhotoPicker: Boolean)

    class ApiError(code: String, message: String) : SnapshotApi.FlutterError(null, code, message)
}
