// Stand-in: the Maps SDK's UI settings delegate under another name (JOINS R22).
package mapdelegate

typealias SettingsDelegate = mapsdelegate.UiSettingsDelegate
