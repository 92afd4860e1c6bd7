package app.executor;

import java.util.concurrent.Executor;

/**
 * The executors a screen hands its list adapters: backgroundExecutor computes list diffs; null lets
 * the differ use its shared pool.
 */
public final class AppExecutors {
    public final Executor backgroundExecutor;

    public AppExecutors(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
