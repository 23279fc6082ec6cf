// Stand-in name: the analytics/ads SDK app settings, home settings.AppSettings.
package vb

typealias AppSettings = settings.AppSettings
