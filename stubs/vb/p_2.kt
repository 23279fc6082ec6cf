// Stand-in name: the analytics/ads SDK app settings, home settings.AppSettings.
package vb

typealias p_2 = settings.AppSettings
