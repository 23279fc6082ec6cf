// Stand-in for AndroidX fragment's FragmentManager: only its logging switch.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    /** Whether messages of the given Log level are logged under the tag "FragmentManager". */
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
