/*
 * Stores the resumable state of the awaitDown suspend function (its label, pointer scope and
 * resumed result) and calls that function again with itself when the coroutine resumes.
 */
package app.core;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import pointer.PointerEventScope;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = 425, m = "awaitDown")
public final class AwaitDownContinuation extends ContinuationImpl {
    public int label;
    public PointerEventScope pointerInput;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on the label tells awaitDown that it is being resumed with this
        // object, not called fresh.
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.awaitDown(null, this);
    }

    protected AwaitDownContinuation() {
        super(null);
    }
}
