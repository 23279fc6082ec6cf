// Stand-in for Media3's Util.areEqual.
package objectutil;

import java.util.Objects;

public final class Util {

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
