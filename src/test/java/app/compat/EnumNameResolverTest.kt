/*
 * Maps small integer codes to enum names through EnumNameResolver and checks two instance helpers,
 * one for window insets and one for a scheduler. Codes past the last constant resolve to the
 * string "null" rather than throwing.
 */
package app.compat

import android.view.View
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ScheduledExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewsupport.WindowInsetsWrapper

@RunWith(RobolectricTestRunner::class)
class EnumNameResolverTest {
    @Test
    fun names() {
        // Codes start at 1: 1 is portraitUp and 4 is landscapeRight.
        assertEquals(listOf("portraitUp", "portraitDown", "landscapeLeft", "landscapeRight").map { "DeviceOrientation.$it" },
            (1..4).map { EnumNameResolver.orientationName(it) })
        assertEquals(listOf("SERVER_RESET", "OTHER"), (1..2).map { EnumNameResolver.resetReasonName(it) })
        assertEquals(listOf("BoundReached", "Finished", "null"), (1..3).map { EnumNameResolver.boundStateName(it) })
        assertEquals(listOf("DEBUG", "INFO", "WARN", "ERROR", "NONE", "null"), (1..6).map { EnumNameResolver.logLevelName(it) })
        assertEquals(listOf("Measuring", "LookaheadMeasuring", "LayingOut", "LookaheadLayingOut", "Idle", "null"),
            (1..6).map { EnumNameResolver.layoutPassName(it) })
    }

    @Test
    fun applyInsetsPadsTheViewAndReturnsTheInsets() {
        val view = View(RuntimeEnvironment.getApplication())
        val insets = WindowInsetsWrapper(1, 2, 3, 4)
        // The inset values become the view's left, top, right and bottom padding, and the call
        // returns the same insets object.
        assertSame(insets, EnumNameResolver(null, null, null).applyInsets(view, insets))
        assertEquals(listOf(1, 2, 3, 4), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }

    @Test
    fun getSchedulerGivesTheSharedScheduledExecutor() {
        val resolver = EnumNameResolver(null, null, null)
        val scheduler = resolver.getScheduler(null)
        assertTrue(scheduler is ScheduledExecutorService)
        // Both calls return the same instance, so the scheduler is shared rather than made for
        // each call.
        assertSame(scheduler, resolver.getScheduler(null))
    }
}
