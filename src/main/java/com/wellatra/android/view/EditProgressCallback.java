/*
 * ProgressListener for EditActivity whose every kind returns the activity's mLoadingKeepGoing
 * flag. Kind 0 also throttles progress-dialog updates and posts them to the UI thread.
 */
package com.wellatra.android.view;

import audio.ProgressListener;

public final class EditProgressCallback implements ProgressListener {
    /**
     * 0 throttles and posts view updates; 1 only reports the flag.
     */
    public final int kind;
    public final EditActivity activity;

    public EditProgressCallback(EditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final boolean onProgress(double d2) {
        int n2 = this.kind;
        EditActivity editActivity = this.activity;
        switch (n2) {
            default: {
                int n3 = EditActivity.editMode;
                editActivity.getClass();
                System.currentTimeMillis();
                return editActivity.mLoadingKeepGoing;
            }
            case 1: {
                return editActivity.mLoadingKeepGoing;
            }
            case 0: 
        }
        int n4 = EditActivity.editMode;
        editActivity.getClass();
        long l2 = System.currentTimeMillis();
        // Refresh the progress view at most every 100 ms.
        if (l2 - editActivity.lastProgressTime > 100L) {
            if (editActivity.progressDialog != null) {
                editActivity.runOnUiThread(new ProgressUpdateRunnable(editActivity, d2));
            }
            editActivity.lastProgressTime = l2;
        }
        return editActivity.mLoadingKeepGoing;
    }
}
