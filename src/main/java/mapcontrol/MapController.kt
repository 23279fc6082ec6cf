package mapcontrol

/** google_maps_flutter's controller of one map. */
open class MapController
