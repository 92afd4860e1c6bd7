package com.google.android.gms.tasks;

/*
 * Stand-in for Play services tasks (com.google.android.gms.tasks.Task), which is not served here.
 * Written by developer "remotecfg" with only the members the Firebase stand-ins use; developer
 * "stubs" owns this package.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** Throws the failure wrapped in a RuntimeExecutionException when the task failed. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
