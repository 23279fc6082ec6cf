// Stand-in for Compose's Size: width in the high, height in the low 32 bits, as floats (packing.FloatPacking).
package sizes;

public final class PixelSize {

    public static float width(long size) {
        return packing.FloatPacking.first(size);
    }

    public static float height(long size) {
        return packing.FloatPacking.second(size);
    }
}
