/*
 * Checks the two LayoutProvider boundary readers on "one two\nthree". StartOffsetReader returns
 * the packed range of the paragraph around an offset, and EndOffsetReader the word around it.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranges.TextRanges
import textlayout.TextLayoutResult

@RunWith(RobolectricTestRunner::class)
class LayoutProviderTest {
    @Test
    fun readersGiveTheParagraphAndTheWordAroundAnOffset() {
        val info = SelectableInfo(4, 10, TextLayoutResult("one two\nthree", 10f, 20f))
        // Offset 4 lies in "one two" (0..7), offset 10 in "three" (8..13), and offset 5 inside
        // "two" (4..7).
        assertEquals(TextRanges.pack(0, 7), LayoutProvider.Instances.StartOffsetReader.INSTANCE.getBoundary(info, 4))
        assertEquals(TextRanges.pack(8, 13), LayoutProvider.Instances.StartOffsetReader.INSTANCE.getBoundary(info, 10))
        assertEquals(TextRanges.pack(4, 7), LayoutProvider.Instances.EndOffsetReader.INSTANCE.getBoundary(info, 5))
    }
}
