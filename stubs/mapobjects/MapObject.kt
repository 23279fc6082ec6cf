// Stand-in for a Google Maps SDK map object (marker, shape); only passed along.
package mapobjects

open class MapObject
