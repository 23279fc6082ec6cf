// Stand-in name: the analytics/ads SDK settings manager, home settings.AppSettingsManager (JOINS R37).
package vb

typealias SettingsLoader = settings.AppSettingsManager
