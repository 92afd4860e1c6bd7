package com.wellatra.android.view;

import com.wellatra.android.R;

/**
 * Shows a load failure of FileLoadThread on the UI thread: kind 0 with its message, kind 1 with
 * the read error and its exception.
 */
public final class LoadErrorRunnable implements Runnable {
    public final FileLoadThread thread;
    public final Object payload;
    public final int kind;

    public LoadErrorRunnable(FileLoadThread thread, Object payload, int kind) {
        this.thread = thread;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditActivity activity = thread.activity;
        if (kind == 0) {
            activity.showErrorDialog((CharSequence) payload, new Exception());
        } else {
            activity.showErrorDialog(activity.getResources().getText(R.string.read_error), (Exception) payload);
        }
    }
}
