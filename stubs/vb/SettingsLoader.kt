// Stand-in name: the analytics/ads SDK settings manager, home settings.AppSettingsManager.
package vb

typealias SettingsLoader = settings.AppSettingsManager
