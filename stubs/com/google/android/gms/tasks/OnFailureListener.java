// Stand-in for Play services tasks: called once with the exception of a failed task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
