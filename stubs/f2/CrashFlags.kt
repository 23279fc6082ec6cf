// Stand-in for the analytics/ads SDK's exception analyzer switch.
package f2

object CrashFlags {
    var enabled = false
}
