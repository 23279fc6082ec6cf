// Stand-in for the analytics/ads SDK's utility holder (its instance only).
package sdk

class InternalUtils {
    companion object {
        @JvmField
        val INSTANCE = InternalUtils()
    }
}
