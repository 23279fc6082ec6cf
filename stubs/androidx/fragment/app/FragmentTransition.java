// Stand-in for AndroidX fragment's transition helper: sets the transitioning views' visibility.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public class FragmentTransition {
    public static void setViewVisibility(int visibility, ArrayList<View> views) {
        for (View view : views) view.setVisibility(visibility);
    }
}
