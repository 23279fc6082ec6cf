// Stand-in for Play services' location settings response (the location service is not rebuilt):
// which location providers are usable.
package locationsettings

class SettingsResponse(@JvmField val response: SettingsResult)

class SettingsResult(@JvmField val states: States?) {
    class States(@JvmField val gpsUsable: Boolean, @JvmField val networkUsable: Boolean)
}
