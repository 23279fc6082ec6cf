/*
 * Confirms that adding a plugin to a FlutterEngine calls onAttachedToEngine right away. The
 * binding's messenger is the engine's DartExecutor and its texture registry is the engine's
 * renderer. onDetachedFromEngine stays empty because the test never removes the plugin.
 */
package plugin.binding

import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlutterPluginTest {
    @Test
    fun engineBindingHandsPluginItsMessengerAndRenderer() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<Any>()
        engine.plugins.add(object : FlutterPlugin {
            override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
                seen.addAll(listOf(binding.binaryMessenger, binding.textureRegistry))
            }
            override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
        })
        assertEquals(listOf(engine.dartExecutor, engine.renderer), seen)
    }
}
