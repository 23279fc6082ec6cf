package app.channel

/** The sRGB transfer curve's parameters: gamma, a, b, c and the breakpoint d. */
object SrgbConverter {
    val gammaTable = doubleArrayOf(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)
}
