// Stand-in for Play services tasks (com.google.android.gms.tasks.TaskCompletionSource): the producer
// side of a Task, for the stand-ins of Firebase and others that hand out tasks.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final Result<TResult> task = new Result<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * A null exception is not rejected here, unlike Play services, so the task completes as a
     * success with a null result.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class Result<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        synchronized void complete(T value, Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            for (Runnable r : pending) {
                post(r);
            }
            pending.clear();
        }

        private synchronized Task<T> whenDone(Runnable r) {
            if (complete) {
                post(r);
            } else {
                pending.add(r);
            }
            return this;
        }

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized T getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Play services throws RuntimeExecutionException, a RuntimeException subclass, so
                // catching that type will not match this plain wrapper.
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            return whenDone(() -> listener.onComplete(this));
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return whenDone(() -> {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            });
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            return whenDone(() -> {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            });
        }
    }
}
