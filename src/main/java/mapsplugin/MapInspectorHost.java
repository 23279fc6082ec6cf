package mapsplugin;

import mapsapi.MapHandle;

/** google_maps_flutter's inspector API over one map. */
public class MapInspectorHost implements SnapshotApi.InspectorApi, maps.SnapshotApi.Holder {
    public final MapHandle map;

    public MapInspectorHost(MapHandle map) {
        this.map = map;
    }
}
