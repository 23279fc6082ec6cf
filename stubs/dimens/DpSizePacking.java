// Stand-in for Compose's DpSize constructor: packs width and height floats into one long.
package dimens;

public final class DpSizePacking {

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
