// Stand-in for the analytics/ads SDK's auto-logging setting (on unless the app turns it off).
package sdk

object SdkStateChecker {
    @JvmField
    var autoLogEnabled = true

    fun isEnabled() = autoLogEnabled
}
