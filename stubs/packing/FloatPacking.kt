// Stand-in for Compose's two-float packing: first float in the high 32 bits, second in the low 32.
package packing

object FloatPacking {
    @JvmStatic
    fun pack(first: Float, second: Float) =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun first(packed: Long) = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun second(packed: Long) = Float.fromBits(packed.toInt())
}
