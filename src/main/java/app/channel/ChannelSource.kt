package app.channel

/**
 * A colour transfer function, Double to Double, under the seven names its implementers use;
 * each implementer overrides one and the others reach it.
 */
interface ChannelSource {
    fun evaluate(x: Double): Double = transform(x)
    fun transform(x: Double): Double = scale(x)
    fun scale(x: Double): Double = evaluateCurve(x)
    fun evaluateCurve(x: Double): Double = toLinear(x)
    fun toLinear(x: Double): Double = applyColorSpace(x)
    fun applyColorSpace(x: Double): Double = toSrgb(x)
    fun toSrgb(x: Double): Double = evaluate(x)
}
