/*
 * Checks the WakelockApi plumbing: its codec is created once and shared, and setUp installs
 * handlers for toggle and isEnabled on channels named by the prefix plus the method name.
 */
package unnamed

import channels.MessageChannel
import channels.MessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakelockApiTest {
    private val prefix = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi."

    private fun send(messenger: channels.BinaryMessenger, method: String, message: Any?): Any? {
        // The sentinel "none" tells a missing reply apart from a reply of null.
        var answer: Any? = "none"
        MessageChannel(messenger, prefix + method, WakelockApi.codec.value as MessageCodec<Any?>, null)
            .send(message) { answer = it }
        return answer
    }

    @Test
    fun codecIsMadeOnceAndShared() {
        assertSame(WakelockApi.codec.value, WakelockApi.codec.value)
        assertEquals(WakelockMessageCodec::class.java, WakelockApi.codec.value!!.javaClass)
    }

    @Test
    fun setUpRegistersBothChannelsAndNullClearsThem() {
        var enabled = false
        val api = object : WakelockApi {
            override fun toggle(message: ToggleMessage) { enabled = message.enable!! }
            override fun isEnabled() = IsEnabledMessage(enabled)
        }
        val messenger = channels.BinaryMessenger()
        WakelockApi.setUp(messenger, api)
        // toggle replies [null] after setting the flag, and isEnabled then reports that flag.
        assertEquals(listOf(null), send(messenger, "toggle", listOf(ToggleMessage(true))))
        assertEquals(listOf(IsEnabledMessage(true)), send(messenger, "isEnabled", null))
        // Passing null unregisters both handlers. The messenger then answers each send with null
        // instead of leaving the sentinel.
        WakelockApi.setUp(messenger, null)
        assertNull(send(messenger, "toggle", listOf(ToggleMessage(false))))
        assertNull(send(messenger, "isEnabled", null))
    }
}
