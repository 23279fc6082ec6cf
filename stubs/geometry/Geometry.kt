// Stand-in for Compose ui-geometry's Offset, Size and Rect over packing.FloatPacking.
package geometry

import packing.FloatPacking

object Offset {
    fun getX(packed: Long) = FloatPacking.first(packed)
    fun getY(packed: Long) = FloatPacking.second(packed)
}

/** Width and height packed in one Long; NaN/NaN (0x7FC000007FC00000) is the unspecified size. */
class Size(val packedValue: Long) {
    companion object {
        fun areEqual(first: Long, second: Long) = first == second

        @JvmStatic
        fun getHeight(packed: Long) = FloatPacking.second(packed)
    }
}

class Rect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    companion object {
        @JvmField val ZERO = Rect(0f, 0f, 0f, 0f)
    }
}
