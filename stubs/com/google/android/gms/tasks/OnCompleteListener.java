// Stand-in for Play services tasks: called once when the task completes, whatever the outcome.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
