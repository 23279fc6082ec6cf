// Stand-in for the analytics/ads SDK's settings manager: the settings fetched so far, per app id.
// Nothing is fetched from a server.
package settings

object AppSettingsManager {
    @JvmField
    val fetched = HashMap<String, AppSettings>()

    @JvmStatic
    fun querySettings(applicationId: String, forceRefresh: Boolean): AppSettings? = synchronized(fetched) { fetched[applicationId] }

    @JvmStatic
    fun loadAppSettings(applicationId: String, forceRefresh: Boolean) = querySettings(applicationId, forceRefresh)
}
