package imagepicker

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import app.callbacks.ResultDispatchRunnable
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executor
import snapshot.SnapshotApi

/** The image_picker delegate: the pending pick call, answered with the files read from the activity result. */
open class CrashlyticsHost(@JvmField val activity: Activity, private val executor: Executor) {
    @JvmField
    var pendingResult: PickerResultReply? = null

    private var pendingVideoOptions: CrashlyticsInstanceHost.VideoOptions? = null

    /** 1 rear, 2 front. */
    @JvmField
    var cameraDevice = 1

    @JvmField
    val permissionManager = ActivityPermissionManager(activity)

    /** False when a call is waiting already; else this one waits. */
    fun setPendingCall(imageOptions: Any?, videoOptions: CrashlyticsInstanceHost.VideoOptions?, result: PickerResultReply): Boolean {
        if (pendingResult != null) return false
        pendingResult = result
        pendingVideoOptions = videoOptions
        return true
    }

    /** An app that declares the camera permission must hold it to use the camera app. */
    fun needsCameraPermission() = permissionManager.isDeclared("android.permission.CAMERA")

    fun launchCameraVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        pendingVideoOptions?.maxDurationSeconds?.let { intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, it.toInt()) }
        intent.putExtra("android.intent.extras.CAMERA_FACING", cameraDevice - 1)
        activity.startActivityForResult(intent, 2353)
    }

    class ActivityPermissionManager(@JvmField val activity: Activity) {
        fun isDeclared(permission: String) = activity.packageManager
            .getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.contains(permission) == true
    }

    companion object {
        @JvmStatic
        fun finishWithAlreadyActive(result: PickerResultReply) =
            result.error(CrashlyticsInstanceHost.ApiError("already_active", "Image picker is already active"))
    }

    /** The result of the gallery pick started with request code 2352, read on the executor. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 2352) return false
        executor.execute(ResultDispatchRunnable(this, resultCode, 1, data))
        return true
    }

    /** The picked file's path (a content Uri is copied into the cache), or null when it cannot be read. */
    fun collectFiles(intent: Intent, includeMimeType: Boolean): ArrayList<String>? {
        val uri = intent.data ?: return null
        val path = if (uri.scheme == "file") uri.path else copyToCache(uri)
        return path?.let { arrayListOf(it) }
    }

    private fun copyToCache(uri: Uri): String? {
        val input = try {
            activity.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } ?: return null
        val file = File.createTempFile("image_picker", null, activity.cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }

    fun emitError(code: String, message: String) = finish { it.error(SnapshotApi.FlutterError(null, code, message)) }

    fun uploadAllImageFiles(paths: ArrayList<String>) = finish { it.success(paths) }

    fun emitCancelled(paths: List<String>?) = finish { it.success(paths) }

    private fun finish(answer: (PickerResultReply) -> Unit) {
        pendingResult?.let(answer)
        pendingResult = null
    }
}
