// Stand-in for Compose's Size: width in the high, height in the low 32 bits, as floats.
package sizes;

public final class PixelSize {

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
