package unnamed

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import errors.ApiError
import plugin.binding.FlutterPlugin

/** The wakelock plugin: while enabled, the screen of the activity the host hands it stays on. */
class WakelockPlugin : FlutterPlugin, WakelockApi {
    /** The activity the plugin works on, set by the host; null when there is none. */
    @JvmField
    var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) = WakelockApi.setUp(binding.binaryMessenger, this)

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) = WakelockApi.setUp(binding.binaryMessenger, null)

    override fun toggle(message: ToggleMessage) {
        if (message.enable!!) window().addFlags(FLAG_KEEP_SCREEN_ON) else window().clearFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun isEnabled() = IsEnabledMessage(window().attributes.flags and FLAG_KEEP_SCREEN_ON != 0)

    private fun window() = (activity ?: throw ApiError(null, "NoActivityException", "wakelock requires a foreground activity")).window
}
