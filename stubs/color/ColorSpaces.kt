// Stand-in for Compose's ColorSpaces: the sRGB primaries (red, green, blue as x, y pairs).
package color

object ColorSpaces {
    @JvmField
    val PRIMARIES = floatArrayOf(0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f)
}
