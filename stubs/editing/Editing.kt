// Stand-in for Compose's text-field editing types: the value, the offset mapping and the edit commands.
package editing

/** [selection] is a packed ranges.TextRanges range. */
class TextFieldValue(@JvmField val text: String, @JvmField val selection: Long)

interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
    fun transformedToOriginal(offset: Int): Int
}

abstract class EditCommand

data class CommitTextCommand(val text: String, val newCursorPosition: Int) : EditCommand()

data class SetSelectionCommand(val start: Int, val end: Int) : EditCommand()
