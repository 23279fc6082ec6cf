// Stand-in for Compose ui-geometry's Offset(x, y) constructor over packing.FloatPacking.
package offsets

import packing.FloatPacking

object Offsets {
    @JvmStatic
    fun of(x: Float, y: Float) = FloatPacking.pack(x, y)
}
