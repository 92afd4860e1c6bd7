package com.google.android.gms.tasks;

/*
 * Stand-in for Play services tasks (com.google.android.gms.tasks.RuntimeExecutionException), which
 * is not served here: what getResult() throws for a failed task.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
