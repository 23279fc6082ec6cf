// Stand-in for Compose's DpSize: width in the high, height in the low 32 bits, as floats.
package units;

public final class DpDimensions {

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
