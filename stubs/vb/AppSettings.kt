// Stand-in name: the analytics/ads SDK app settings, home settings.AppSettings (JOINS R37).
package vb

typealias AppSettings = settings.AppSettings
