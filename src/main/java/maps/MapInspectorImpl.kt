package maps

/** google_maps_flutter's inspector under another name (JOINS R22). */
typealias MapInspectorImpl = mapsplugin.MapInspectorHost
