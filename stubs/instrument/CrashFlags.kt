// Stand-in for the analytics/ads SDK's exception analyzer switch.
package instrument

object CrashFlags {
    var enabled = false
}
