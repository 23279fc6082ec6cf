package app.channel

/** A colour space's transfer function and the input range it is clamped to. */
class ScaleHolder(@JvmField val function: ChannelSource, @JvmField val min: Double, @JvmField val max: Double)
