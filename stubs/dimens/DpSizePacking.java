// Stand-in for Compose's DpSize constructor: packs width and height floats into one long (packing.FloatPacking).
package dimens;

public final class DpSizePacking {

    public static long pack(float width, float height) {
        return packing.FloatPacking.pack(width, height);
    }
}
