/*
 * Applies a requested state to a SideSheetBehavior as a view command, and as a listener event
 * calls one or two PlaybackEventListener callbacks chosen by mode. The constructor takes mode,
 * state and target in that order, which differs from the field order.
 */
package app.compat;

import accessibility.ViewCommand;

import android.view.View;
import android.view.ViewParent;

import app.layout.Strings;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import androidx.media3.common.util.ListenerSet;

import playback.StateRunnable;

public final class SideSheetStateTask implements ListenerSet.Event<Object>, ViewCommand {
    public final int mode;
    public final Object target;
    public final int state;

    public SideSheetStateTask(int mode, int state, Object target) {
        this.mode = mode;
        this.target = target;
        this.state = state;
    }

    /**
     * The view argument is unused; the target behavior and the stored state drive the change, and
     * the method returns true unless it throws.
     */
    @Override
    public final boolean applyState(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        int newState = state;
        // States 1 and 2 are refused with IllegalArgumentException, so only other states reach the
        // behavior.
        if (newState == 1 || newState == 2) {
            String str = newState == 1 ? "DRAGGING" : "SETTLING";
            throw new IllegalArgumentException(Strings.appendPair(new StringBuilder("STATE_"), str, " should not be set externally."));
        }
        Reference reference = behavior.viewRef;
        // With no child view held, or one already collected, the state goes straight to
        // behavior.setStateInternal.
        if (reference != null && reference.get() != null) {
            View child = (View) behavior.viewRef.get();
            // Whether it runs now or is posted, the same StateRunnable carries the new state to
            // the behavior.
            StateRunnable runnable = new StateRunnable(newState, 1, behavior);
            ViewParent parent = child.getParent();
            // Defer until the pending layout pass if the child is attached and a layout is requested
            boolean deferred;
            if (parent != null && parent.isLayoutRequested()) {
                deferred = child.isAttachedToWindow();
            } else {
                deferred = false;
            }
            if (deferred) {
                child.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            behavior.setStateInternal(newState);
        }
        return true;
    }

    @Override
    public final void invoke(Object arg) {
        // Mode 0 calls onRewindRequested; any other mode calls onBufferingEnded and then
        // onAudioTrackSelected, in that order.
        switch (this.mode) {
            case 0:
                ((PlaybackEventListener) arg).onRewindRequested();
                break;
            default:
                PlaybackEventListener playbackEventListener = (PlaybackEventListener) arg;
                playbackEventListener.onBufferingEnded();
                playbackEventListener.onAudioTrackSelected();
                break;
        }
    }
}
