package com.google.android.gms.tasks;

/*
 * Stand-in for Play services tasks (com.google.android.gms.tasks.OnCompleteListener), which is not
 * served here.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
