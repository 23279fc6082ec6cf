// Stand-in for Play services tasks: called once with the result of a successful task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
