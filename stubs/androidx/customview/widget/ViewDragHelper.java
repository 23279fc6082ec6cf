// Stand-in for AndroidX's view drag helper: settles a view sideways to a target left edge over time.
package androidx.customview.widget;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public class ViewDragHelper {
    private final OverScroller scroller;
    private View view;

    public ViewDragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    /** Starts moving view so that its left edge ends at left. */
    public void settle(View view, int left) {
        this.view = view;
        scroller.startScroll(view.getLeft(), 0, left - view.getLeft(), 0);
    }

    /** One settling step: moves the view on, and tells whether it is still on its way. */
    public boolean continueSettling() {
        if (view == null) return false;
        scroller.computeScrollOffset();
        view.offsetLeftAndRight(scroller.getCurrX() - view.getLeft());
        if (scroller.isFinished()) view = null;
        return view != null;
    }
}
