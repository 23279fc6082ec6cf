// Stand-in for Compose's Size constructor: packs width and height floats into one long.
package geom;

public final class SizePacking {

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
