package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import pointer.PointerEvent;
import pointer.PointerEventScope;
import pointer.PointerInputChange;

/**
 * The selection gestures as hand-compiled suspend functions. AwaitDownContinuation and MouseSelectionContinuation
 * keep their state between pointer events; a resumed call carries the sign bit of its label.
 */
public final class SelectionGesturesKt {
    private SelectionGesturesKt() {
    }

    /** Waits for an event in which every pointer has just gone down, and returns that event. */
    public static Object awaitDown(PointerEventScope scope, Continuation<? super PointerEvent> completion) {
        AwaitDownContinuation state;
        boolean resumed = completion instanceof AwaitDownContinuation
                && (((AwaitDownContinuation) completion).label & Integer.MIN_VALUE) != 0;
        if (resumed) {
            state = (AwaitDownContinuation) completion;
            state.label &= Integer.MAX_VALUE;
            ResultKt.throwOnFailure(state.result);
        } else {
            state = new AwaitDownContinuation();
            state.completion = completion;
            state.pointerInput = scope;
            state.label = 1;
        }
        Object result = state.result;
        for (;;) {
            if (!resumed) {
                result = state.pointerInput.awaitPointerEvent(state);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            resumed = false;
            boolean allDown = true;
            for (PointerInputChange change : ((PointerEvent) result).getChanges()) {
                allDown &= change.getPressed() && !change.getPreviousPressed();
            }
            if (allDown) {
                return result;
            }
        }
    }

    /**
     * A mouse selection from its down event: with shift the selection is extended (label 1), otherwise a new one is
     * started with the click count (label 2). Each later pressed event drags it, and the release ends it.
     */
    public static Object mouseSelection(PointerEventScope scope, MouseSelectionObserver observer, PointerEvent down,
            Integer clicks, Continuation<? super Unit> completion) {
        MouseSelectionContinuation state;
        boolean resumed = completion instanceof MouseSelectionContinuation
                && (((MouseSelectionContinuation) completion).label & Integer.MIN_VALUE) != 0;
        if (resumed) {
            state = (MouseSelectionContinuation) completion;
            state.label &= Integer.MAX_VALUE;
            ResultKt.throwOnFailure(state.result);
        } else {
            long position = down.getChanges().get(0).getPosition();
            boolean started = down.isShiftPressed() ? observer.onExtend(position) : observer.onStart(position, clicks);
            if (!started) {
                return Unit.INSTANCE;
            }
            state = new MouseSelectionContinuation();
            state.completion = completion;
            state.pointerInput = scope;
            state.selection = observer;
            state.label = down.isShiftPressed() ? 1 : 2;
        }
        Object result = state.result;
        for (;;) {
            if (!resumed) {
                result = state.pointerInput.awaitPointerEvent(state);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            resumed = false;
            PointerInputChange change = ((PointerEvent) result).getChanges().get(0);
            if (!change.getPressed()) {
                state.selection.onDragDone();
                return Unit.INSTANCE;
            }
            if (state.label == 1) {
                state.selection.onExtendDrag(change.getPosition());
            } else {
                state.selection.onDrag(change.getPosition());
            }
        }
    }
}
