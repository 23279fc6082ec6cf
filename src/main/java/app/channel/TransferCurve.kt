package app.channel

/** An inverse transfer curve's parameters: the power a, scale b, offsets c, f, g, slope d and breakpoint e. */
class TransferCurve(val a: Double, val b: Double, val c: Double, val d: Double, val e: Double, val f: Double, val g: Double)
