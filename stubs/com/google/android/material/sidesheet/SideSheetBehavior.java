// Stand-in for Material's side sheet behavior: the sheet view viewRef, its state (1 dragging, 2 settling,
// 3 expanded, 5 hidden), the drag helper viewDragHelper, and the settling tracker that steps it to a state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

import app.callbacks.DelayedActionRunnable;

public class SideSheetBehavior {
    public WeakReference<View> viewRef;
    public int state = 5;
    public ViewDragHelper viewDragHelper;
    private final StateSettlingTracker stateSettlingTracker = new StateSettlingTracker(this);

    /** Moves the sheet so that its left edge ends at left, then gives it state. */
    public void settleTo(int state, int left) {
        setStateInternal(2);
        viewDragHelper.settle(viewRef.get(), left);
        stateSettlingTracker.continueSettlingToState(state);
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Steps a settling sheet on each animation frame until it reaches targetState. */
    public static class StateSettlingTracker {
        public final SideSheetBehavior behavior;
        public int targetState;
        /** Whether a step is posted. */
        public boolean isContinueSettlingRunnablePosted;
        private final Runnable continueSettlingRunnable = new DelayedActionRunnable(this, 12);

        public StateSettlingTracker(SideSheetBehavior behavior) {
            this.behavior = behavior;
        }

        public void continueSettlingToState(int state) {
            View view = behavior.viewRef == null ? null : behavior.viewRef.get();
            if (view == null) return;
            targetState = state;
            if (!isContinueSettlingRunnablePosted) {
                view.postOnAnimation(continueSettlingRunnable);
                isContinueSettlingRunnablePosted = true;
            }
        }
    }
}
