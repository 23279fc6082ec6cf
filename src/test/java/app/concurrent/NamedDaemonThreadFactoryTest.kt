/*
 * Checks that NamedDaemonThreadFactory returns a thread with the given name, daemon when the flag
 * is true, and still in the NEW state.
 */
package app.concurrent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NamedDaemonThreadFactoryTest {
    @Test
    fun newThreadIsNamedDaemonAndNotStarted() {
        val thread = NamedDaemonThreadFactory("worker", true).newThread {}
        assertEquals("worker", thread.name)
        assertTrue(thread.isDaemon)
        assertEquals(Thread.State.NEW, thread.state)
    }
}
