/*
 * Checks MainThreadHandler: its shared mainHandler is bound to the main looper, and createHandler
 * returns an asynchronous handler on both SDK 27 and SDK 35.
 */
package dispatch

import android.os.Build
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
    @Test
    fun mainHandlerIsKeptOnTheMainLooper() {
        assertEquals(Looper.getMainLooper(), MainThreadHandler.mainHandler!!.handler.looper)
    }

    @Test
    fun createHandlerIsAsyncThroughFactoryAndHiddenConstructor() {
        // SDK_INT is rewritten by reflection to reach the creation path for each level, and the
        // result is read back through Handler's hidden mAsynchronous field.
        for (sdk in listOf(27, 35)) {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            val handler = MainThreadHandler.createHandler(Looper.getMainLooper())
            assertEquals(true, ReflectionHelpers.getField(handler, "mAsynchronous"))
        }
    }
}
