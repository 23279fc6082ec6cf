// Stand-in for Compose's TextUnit: the unit type bits of a packed text unit.
package units;

public final class TextUnits {

    public static long typeOf(long textUnit) {
        return textUnit & 0xFF00000000L;
    }
}
