// Stand-in for Play services tasks: thrown by getResult on a failed task, wrapping its exception.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
