// Stand-in for AndroidX fragment's transition helper (obfuscated name): sets the transitioning views' visibility.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public class n0_2 {
    public static void c(int visibility, ArrayList<View> views) {
        for (View view : views) view.setVisibility(visibility);
    }
}
