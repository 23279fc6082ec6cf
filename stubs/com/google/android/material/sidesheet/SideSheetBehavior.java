// Stand-in for Material's side sheet behavior: the sheet view o, its state h (1 dragging, 2 settling,
// 3 expanded, 5 hidden), the drag helper i, and the settling tracker c_2 that steps it to a state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

import app.callbacks.DelayedActionRunnable;

public class SideSheetBehavior {
    public WeakReference<View> o;
    public int h = 5;
    public ViewDragHelper i;
    private final c_2 settling = new c_2(this);

    /** Moves the sheet so that its left edge ends at left, then gives it state. */
    public void settleTo(int state, int left) {
        s(2);
        i.settle(o.get(), left);
        settling.a(state);
    }

    public void s(int state) {
        h = state;
    }

    /** Steps a settling sheet on each animation frame until it reaches target state a. */
    public static class c_2 {
        public final SideSheetBehavior this$0;
        public int a;
        /** Whether a step is posted. */
        public boolean b;
        private final Runnable step = new DelayedActionRunnable(this, 12);

        public c_2(SideSheetBehavior behavior) {
            this$0 = behavior;
        }

        public void a(int state) {
            View view = this$0.o == null ? null : this$0.o.get();
            if (view == null) return;
            a = state;
            if (!b) {
                view.postOnAnimation(step);
                b = true;
            }
        }
    }
}
