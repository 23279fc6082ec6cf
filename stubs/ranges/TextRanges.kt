// Stand-in for Compose ui-text's TextRange packing: start in the high 32 bits, end in the low 32.
package ranges

object TextRanges {
    @JvmStatic
    fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun start(range: Long) = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long) = range.toInt()
}
