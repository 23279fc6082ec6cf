/*
 * Checks that CallbackRemover, invoked with a null or a non-null cause, removes its callback from
 * the wrapped handler's queue, so idling the main looper afterwards runs the callback zero times.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallbackRemoverTest {
    @Test
    fun invokeUnpostsTheCallbackForAnyCause() {
        val holder = HandlerWrapper(Handler(Looper.getMainLooper()))
        var runs = 0
        val callback = Runnable { runs++ }
        for (cause in listOf(null, IllegalStateException())) {
            holder.handler.post(callback)
            CallbackRemover(holder, callback).invoke(cause)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, runs)
    }
}
