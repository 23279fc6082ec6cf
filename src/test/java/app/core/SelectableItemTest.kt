/*
 * Tests SelectableItem over "l0\nl1\nl2\nl3" with an identity offset mapping. buildSelectables
 * turns a non-empty selection into edit commands and otherwise returns what the callback gives.
 * getOffsetForPosition moves the cursor between lines once layout coordinates are set.
 */
package app.core

import coordinates.LayoutCoordinates
import editing.CommitTextCommand
import editing.OffsetMapping
import editing.SetSelectionCommand
import editing.TextFieldValue
import geometry.Rect
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranges.TextRanges
import textfield.TextLayoutState
import textlayout.TextLayoutResult

@RunWith(RobolectricTestRunner::class)
class SelectableItemTest {
    private val identity = object : OffsetMapping {
        override fun originalToTransformed(offset: Int) = offset
        override fun transformedToOriginal(offset: Int) = offset
    }

    private fun item(start: Int, end: Int, state: TextLayoutState? = null) =
        SelectableItem(TextFieldValue("l0\nl1\nl2\nl3", TextRanges.pack(start, end)), identity, state, SelectionState())

    @Test
    fun buildSelectablesDeletesTheSelectionOrRunsTheCallback() {
        // The range 5..2 is reversed. It is deleted with an empty commit and the cursor is set to
        // 2, the lower end, without using the callback.
        assertEquals(listOf(CommitTextCommand("", 0), SetSelectionCommand(2, 2)), item(5, 2).buildSelectables { null })
        // For a collapsed selection, the callback's command is wrapped in a list, and a null from
        // the callback gives null.
        assertEquals(listOf(SetSelectionCommand(0, 1)), item(1, 1).buildSelectables { SetSelectionCommand(0, 1) })
        assertNull(item(1, 1).buildSelectables { null })
    }

    @Test
    fun getOffsetForPositionMovesByTheVisibleHeight() {
        val state = TextLayoutState(TextLayoutResult("l0\nl1\nl2\nl3", 10f, 20f))
        val selection = item(1, 1, state)
        // Without coordinates, the offset stays at 1.
        assertEquals(1, selection.getOffsetForPosition(state, 1))
        state.innerCoordinates = LayoutCoordinates(Rect(0f, 0f, 100f, 100f))
        state.decorationCoordinates = LayoutCoordinates(Rect(0f, 60f, 100f, 100f))
        assertEquals(7, selection.getOffsetForPosition(state, 1))
        assertEquals(1, selection.getOffsetForPosition(state, -1))
    }
}
