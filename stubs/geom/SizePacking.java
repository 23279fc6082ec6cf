// Stand-in for Compose's Size constructor: packs width and height floats into one long (packing.FloatPacking).
package geom;

public final class SizePacking {

    public static long pack(float width, float height) {
        return packing.FloatPacking.pack(width, height);
    }
}
