/*
 * Serves the legacy shared_preferences channels from a PreferencesStore while the plugin is
 * attached to an engine.
 */
package preferences

import android.content.Context
import app.compat.ViewVisibilityUtils
import plugin.binding.FlutterPlugin

/** The shared_preferences plugin: serves the legacy SharedPreferencesApi channels while attached. */
class SharedPreferencesPlugin(context: Context) : PreferencesStore(context), Messages.SharedPreferencesApi, FlutterPlugin {
    /**
     * Registers this plugin as the SharedPreferencesApi host on the engine's messenger; detaching
     * makes the same call with null.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        ViewVisibilityUtils.setUpSharedPreferencesApi(binding.binaryMessenger, this)

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        ViewVisibilityUtils.setUpSharedPreferencesApi(binding.binaryMessenger, null)
}
