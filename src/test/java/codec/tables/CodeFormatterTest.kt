/*
 * Checks CodeFormatter.formatCode, which expands a packed code by inserting zeros at a place
 * chosen by its seventh character, and which throws on input too short to hold that character.
 */
package codec.tables

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeFormatterTest {
    @Test
    fun expandsByTheLastPackedDigit() {
        // The seventh character picks the layout: 0 gives 012, five zeros, 345; 3 gives 0123, five
        // zeros, 45; 7 gives 012345, four zeros, 7.
        val cases = mapOf(
            "0123450" to "01200000345", "0123453" to "01230000045", "0123454" to "01234000005",
            "0123457" to "01234500007", "01234578" to "012345000078"
        )
        cases.forEach { (code, expanded) -> assertEquals(expanded, CodeFormatter.formatCode(code)) }
    }

    @Test(expected = StringIndexOutOfBoundsException::class)
    fun shortInputThrows() {
        CodeFormatter.formatCode("012345")
    }
}
