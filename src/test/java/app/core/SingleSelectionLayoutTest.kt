/*
 * Checks SingleSelectionLayout's crossing value, which is derived from the raw start and end
 * offsets, and its toString text.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import textlayout.TextLayoutResult

@RunWith(RobolectricTestRunner::class)
class SingleSelectionLayoutTest {
    @Test
    fun crossingFromTheRawOffsetsAndToString() {
        val text = TextLayoutResult("hello", 10f, 20f)
        // Start before end gives 2, equal offsets give 3, and start after end gives 1. toString
        // names that last case CROSSED and puts the info on a tab-indented new line.
        for ((start, end, crossing) in listOf(Triple(1, 3, 2), Triple(2, 2, 3), Triple(3, 1, 1))) {
            assertEquals(crossing, SingleSelectionLayout(true, null, SelectableInfo(start, end, text)).crossing)
        }
        val info = SelectableInfo(3, 1, text)
        assertEquals("SingleSelectionLayout(isStartHandle=false, crossed=CROSSED, info=\n\t$info)", SingleSelectionLayout(false, null, info).toString())
    }
}
