// Stand-in for Compose ui-text's TextRange reads over ranges.TextRanges.
package textlayout

import ranges.TextRanges

object RangeMath {
    @JvmStatic
    fun isCollapsed(range: Long) = TextRanges.start(range) == TextRanges.end(range)

    @JvmStatic
    fun getMin(range: Long) = minOf(TextRanges.start(range), TextRanges.end(range))

    @JvmStatic
    fun getEnd(range: Long) = TextRanges.end(range)
}
