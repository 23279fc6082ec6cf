// Stand-in for a Maps SDK map feature passed to feature listeners (no member is read).
package mapsmodel;

public class MapFeature {
}
