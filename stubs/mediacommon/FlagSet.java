// Stand-in for Media3's FlagSet: a set of event flags, kept in ascending order.
package mediacommon;

import android.util.SparseBooleanArray;

public class FlagSet {
    public final SparseBooleanArray bits = new SparseBooleanArray();

    public FlagSet(int... flags) {
        for (int flag : flags) {
            bits.append(flag, true);
        }
    }

    public int size() {
        return bits.size();
    }

    /** The flag at this index. */
    public int get(int index) {
        return bits.keyAt(index);
    }
}
