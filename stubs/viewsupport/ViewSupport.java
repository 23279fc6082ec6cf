// Stand-in for AndroidX's ViewCompat: the property animators of views.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, ViewAnimator> animators = new WeakHashMap<>();
}
