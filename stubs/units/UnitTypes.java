// Stand-in for Compose's TextUnitType equality.
package units;

public final class UnitTypes {

    public static boolean matches(long type, long other) {
        return type == other;
    }
}
