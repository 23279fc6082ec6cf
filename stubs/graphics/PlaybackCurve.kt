// Stand-in for a colour space's transfer parameters: scale, threshold, slope, gamma and offset.
package graphics

class PlaybackCurve(
    @JvmField val scale: Double,
    @JvmField val threshold: Double,
    @JvmField val slope: Double,
    @JvmField val gamma: Double,
    @JvmField val offset: Double,
)
