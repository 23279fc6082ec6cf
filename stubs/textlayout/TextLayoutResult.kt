// Stand-in for Compose ui-text's TextLayoutResult and MultiParagraph. There is no text engine here: a plain
// monospace layout, a fixed advance per character and one line per '\n'-separated paragraph, no wrapping.
package textlayout

import geometry.Offset
import geometry.Rect
import java.text.BreakIterator
import ranges.TextRanges

class TextLayoutResult(text: String, charWidth: Float, lineHeight: Float) {
    @JvmField val layoutInput = TextLayoutInput(AnnotatedString(text))
    @JvmField val multiParagraph = MultiParagraph(text, charWidth, lineHeight)

    fun getCursorRect(offset: Int) = multiParagraph.getCursorRect(offset)

    /** The word (or the run of spaces or punctuation) that holds [offset], as a packed range. */
    fun getBoundaryAt(offset: Int): Long {
        val text = layoutInput.text.text
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        val end = words.following(offset).takeIf { it != BreakIterator.DONE } ?: text.length
        return TextRanges.pack(maxOf(words.preceding(end), 0), end)
    }
}

class TextLayoutInput(@JvmField val text: AnnotatedString)

class AnnotatedString(@JvmField val text: String)

class MultiParagraph(private val text: String, private val charWidth: Float, private val lineHeight: Float) {
    private val lineStarts = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }

    fun getCursorRect(offset: Int): Rect {
        val line = lineStarts.indexOfLast { it <= offset }
        val x = (offset - lineStarts[line]) * charWidth
        return Rect(x, line * lineHeight, x, (line + 1) * lineHeight)
    }

    fun getOffsetForPosition(position: Long): Int {
        val line = Math.floor((Offset.getY(position) / lineHeight).toDouble()).toInt().coerceIn(0, lineStarts.size - 1)
        val lineEnd = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length
        return (lineStarts[line] + Math.round(Offset.getX(position) / charWidth)).coerceIn(lineStarts[line], lineEnd)
    }
}
