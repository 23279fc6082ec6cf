package app.channel

/** A two-piece transfer curve: a power segment from the threshold up, a linear one below it. */
class TransferParameters(val scale: Double, val offset: Double, val gamma: Double, val linearSlope: Double, val threshold: Double)
