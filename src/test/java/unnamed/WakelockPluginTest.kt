/*
 * Checks that HandlerDispatcher kind 0 forwards toggle to WakelockPlugin, which needs an activity
 * to act.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakelockPluginTest {
    @Test
    fun toggleOrNoActivity() {
        val plugin = WakelockPlugin()
        var answer: Any? = null
        HandlerDispatcher(plugin, 0).onMessage(listOf(ToggleMessage(true))) { answer = it }
        // Without an activity, the reply is an error whose first element is NoActivityException.
        assertEquals("NoActivityException", (answer as List<*>)[0])
        plugin.activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        HandlerDispatcher(plugin, 0).onMessage(listOf(ToggleMessage(true))) { answer = it }
        // With an activity, toggle replies [null] and the plugin then reports enabled.
        assertEquals(listOf(null) to IsEnabledMessage(true), answer to plugin.isEnabled())
    }
}
