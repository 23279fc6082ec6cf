package app.channel

/** A transfer curve: a power segment from the threshold up, a linear one below it. */
class CurveParameters(
    val gamma: Double,
    val scale: Double,
    val offset: Double,
    val linearScale: Double,
    val threshold: Double,
    val powerOffset: Double,
    val linearOffset: Double,
)
