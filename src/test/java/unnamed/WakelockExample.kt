/*
 * A demonstration rather than an assertion test. It attaches WakelockPlugin,
 * SharedPreferencesPlugin and FirebaseAuthPlugin to a FlutterEngine, sends encoded Pigeon messages
 * through the engine's DartExecutor and prints each decoded reply.
 */
package unnamed

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakelockExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val engine = io.flutter.embedding.engine.FlutterEngine(activity)
        // The activity is set before any message arrives, because toggle fails without one.
        engine.plugins.add(WakelockPlugin().also { it.activity = activity })
        val codec = WakelockApi.codec.value as channels.MessageCodec<Any?>
        for ((method, message) in listOf("toggle" to listOf(ToggleMessage(true)), "isEnabled" to null)) {
            // Each message is encoded with the plugin's own codec, and the reply is decoded with
            // the same codec.
            engine.dartExecutor.send("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.$method", codec.encodeMessage(message)) {
                println("$method -> ${codec.decodeMessage(it)}")
            }
        }
        engine.plugins.add(preferences.SharedPreferencesPlugin(activity))
        engine.plugins.add(auth.FirebaseAuthPlugin())
        // The Firebase app must be initialized first, and the auth call refers to it through this
        // holder.
        val app = authplugin.CredentialApi.AuthCredentialHolder(appcore.AppInstance.initialize(activity, "example").name)
        for ((name, codec, message) in listOf(
            Triple("shared_preferences_android.SharedPreferencesApi.setBool", preferences.Messages.Codec.INSTANCE, listOf("flutter.example", true)),
            Triple("firebase_auth_platform_interface.FirebaseAuthHostApi.setLanguageCode", auth.GeneratedAndroidFirebaseAuth.FirebaseAuthHostApiCodec.INSTANCE, listOf(app, "en")))) {
            // Only the last segment of the channel name is printed with each reply.
            engine.dartExecutor.send("dev.flutter.pigeon.$name", codec.encodeMessage(message)) { println("${name.substringAfterLast('.')} -> ${codec.decodeMessage(it)}") }
        }
    }
}
