// Stand-in for Compose's colour-space clamp helper.
package numeric

object ScaleMath {
    @JvmStatic
    fun clamp(x: Double, min: Double, max: Double) = x.coerceIn(min, max)
}
