// Stand-in for AndroidX fragment's default special-effects controller (obfuscated name).
package androidx.fragment.app;

import android.view.ViewGroup;

public class e_2 extends w0_2 {
    public e_2(ViewGroup container) {
        super(container);
    }
}
