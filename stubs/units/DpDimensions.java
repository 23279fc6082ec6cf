// Stand-in for Compose's DpSize: width in the high, height in the low 32 bits, as floats (packing.FloatPacking).
package units;

public final class DpDimensions {

    public static float width(long size) {
        return packing.FloatPacking.first(size);
    }

    public static float height(long size) {
        return packing.FloatPacking.second(size);
    }
}
