// Stand-in for the Maps SDK's Marker (no member is read; each marker is its own key).
package mapmodel

class MapMarker
