// Stand-in for Material's side sheet settle lambda: run, it settles the sheet to the state
// (expanded at the parent's right edge, any other state past it).
package playback;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class StateRunnable implements Runnable {
    private final int state;
    private final Object target;

    /** Kind 1, settling a side sheet, is the only kind. */
    public StateRunnable(int state, int kind, Object target) {
        this.state = state;
        this.target = target;
    }

    @Override
    public void run() {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        View child = behavior.viewRef.get();
        int parentWidth = ((View) child.getParent()).getWidth();
        behavior.settleTo(state, state == 3 ? parentWidth - child.getWidth() : parentWidth);
    }
}
