/*
 * Checks the values, 9 and 12, that an anonymous subclass of BaseChunk inherits without overriding
 * anything.
 */
package codec.tables

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseChunkTest {
    @Test
    fun reportsNineOverTwelve() {
        val chunk = object : BaseChunk() {}
        assertEquals(listOf(9, 12), listOf(chunk.g(), chunk.a))
    }
}
