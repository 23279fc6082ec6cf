// Stand-in for Play services' Task: completes once with a result, an exception or a cancel; each
// listener, added before or after completion, is called once with the outcome, on the thread that
// completes the task or, when it is already complete, on the thread that adds the listener.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    /** Sets the outcome unless one is set; then runs the waiting listeners. */
    boolean complete(TResult result, Exception exception, boolean canceled) {
        List<OnCompleteListener<TResult>> waiting;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : waiting) listener.onComplete(this);
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new CancellationException("Task is already canceled.");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    /** As getResult, but an exception of the given type is thrown as it is. */
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        Exception e = getException();
        if (type.isInstance(e)) throw type.cast(e);
        return getResult();
    }

    /**
     * Listeners, and so every continuation below, run on the completing thread or, for a task
     * already complete, at once on the caller's thread; Play services' Task called without an
     * executor runs them on the main thread instead.
     */
    @SuppressWarnings("unchecked")
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        OnCompleteListener<TResult> l = (OnCompleteListener<TResult>) listener;
        synchronized (this) {
            if (!complete) {
                listeners.add(l);
                return this;
            }
        }
        l.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(t -> {
            if (t.isSuccessful()) listener.onSuccess(t.getResult());
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(t -> {
            if (!t.isSuccessful() && !t.isCanceled()) listener.onFailure(t.getException());
        });
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        addOnCompleteListener(t -> {
            try {
                source.setResult(continuation.then(this));
            } catch (Exception e) {
                // A RuntimeExecutionException thrown by the continuation fails the next task as it
                // is, where Play services unwraps it to its cause.
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(t -> {
            try {
                continuation.then(this).addOnCompleteListener(next::copy);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        });
        return next;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(t -> {
            if (!isSuccessful()) {
                next.complete(null, exception, canceled);
                return;
            }
            try {
                continuation.then(result).addOnCompleteListener(next::copy);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        });
        return next;
    }

    private void copy(Task<TResult> from) {
        complete(from.result, from.exception, from.canceled);
    }
}
