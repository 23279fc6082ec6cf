package maps

/** google_maps_flutter's inspector under another name. */
typealias MapInspectorImpl = mapsplugin.MapInspectorHost
