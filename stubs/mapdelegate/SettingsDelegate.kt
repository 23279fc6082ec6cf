// Stand-in: the Maps SDK's UI settings delegate under another name.
package mapdelegate

typealias SettingsDelegate = mapsdelegate.UiSettingsDelegate
