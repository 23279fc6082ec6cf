// Stand-in for Kotlin's compiled-coroutine continuation base (kotlin.coroutines.jvm.internal.ContinuationImpl):
// a resume runs invokeSuspend, and a finished result or failure goes on to the caller's continuation.
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationImpl implements Continuation<Object> {
    /** The caller's continuation; a hand-compiled suspend function sets it when it makes its state holder. */
    @SuppressWarnings("rawtypes")
    public Continuation completion;

    protected ContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        completion.resumeWith(outcome);
    }
}
