// Stand-in for the analytics/ads SDK's utility holder (its instance only).
package vb

class InternalUtils {
    companion object {
        @JvmField
        val INSTANCE = InternalUtils()
    }
}
