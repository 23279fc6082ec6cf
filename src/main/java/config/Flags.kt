package config

/** A flag read by DelayedActionRunnable kind 2. */
object Flags {
    @JvmField
    var value = false
}
