/*
 * Stores the resumable state of the mouseSelection suspend function (its label, pointer scope,
 * selection observer and resumed result) and calls that function again with itself when the
 * coroutine resumes.
 */
package app.core;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import pointer.PointerEventScope;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {158, 181}, m = "mouseSelection")
public final class MouseSelectionContinuation extends ContinuationImpl {
    public int label;
    public PointerEventScope pointerInput;
    public MouseSelectionObserver selection;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so mouseSelection knows it is being resumed with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.mouseSelection(null, null, null, null, this);
    }

    protected MouseSelectionContinuation() {
        super(null);
    }
}
