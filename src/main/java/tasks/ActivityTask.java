package tasks;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.dialog.UiTaskRunnable;

/**
 * A background job of a screen: the background part runs on a worker thread (UiTaskRunnable 13),
 * then the result part on the screen's main thread (UiTaskRunnable 12). Jobs run one at a time, in
 * the order they were started. Subclasses name the two parts doInBackground/onPostExecute,
 * runInBackground/onFinished or loadHiddenSongs/showLoadResult, and start with execute(), start()
 * or runScan().
 */
public abstract class ActivityTask {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    public final int kind;
    public final Activity activity;

    protected ActivityTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The background part. */
    public void doInBackground() {
        runInBackground();
        loadHiddenSongs();
    }

    public void runInBackground() {
    }

    public void loadHiddenSongs() {
    }

    /** The result part, on the main thread. */
    public void onPostExecute() {
        onFinished();
        showLoadResult();
    }

    public void onFinished() {
    }

    public void showLoadResult() {
    }

    public final void execute() {
        WORKER.execute(new UiTaskRunnable(13, this));
    }

    public final void start() {
        execute();
    }

    public final void runScan() {
        execute();
    }
}
