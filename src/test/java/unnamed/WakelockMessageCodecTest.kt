/*
 * Round-trips both wakelock message classes, including ones with null fields, along with standard
 * values, through WakelockMessageCodec.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakelockMessageCodecTest {
    private val codec = WakelockMessageCodec()

    @Test
    fun messagesAndStandardValuesRoundTrip() {
        val values = listOf(
            ToggleMessage(true), ToggleMessage(null), IsEnabledMessage(false), IsEnabledMessage(null),
            listOf(null, 1, 2L, 0.5, "s", mapOf("k" to listOf(true))),
        )
        for (value in values) assertEquals(value, codec.decodeMessage(codec.encodeMessage(value)))
        // An encoded ToggleMessage starts with the byte 129, read as unsigned.
        assertEquals(129, codec.encodeMessage(ToggleMessage(true))!!.get(0).toInt() and 0xff)
    }
}
