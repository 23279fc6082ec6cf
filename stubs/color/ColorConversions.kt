// Stand-in for Compose graphics' colour packing: ARGB in the high 32 bits, colour space id in the low bits (16 = unspecified).
package color

object ColorConversions {
    fun toArgb(color: Long) = (color ushr 32).toInt()
}
