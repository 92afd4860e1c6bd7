/*
 * Receives the media scanner's completion callback and posts a UiTaskRunnable built around this
 * listener to the EditActivity's runOnUiThread, so the follow-up work runs on the UI thread.
 */
package com.wellatra.android.view;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dialog.UiTaskRunnable;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditActivity activity;

    public MediaScanCompletedListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The scanned path and uri are not passed on; the runnable receives only this listener.
        UiTaskRunnable runnable = new UiTaskRunnable(16, this);
        this.activity.runOnUiThread(runnable);

    }
}
