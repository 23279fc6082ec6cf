// Stand-in for the unboxed-enum value table of Compose: the values 1..count.
package animation;

public final class EnumValues {

    public static int[] of(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
