/*
 * Cancelling the dialog clears EditActivity.mLoadingKeepGoing. FileLoadThread checks that flag
 * after a successful load, and when it is false it finishes the activity instead of posting the
 * next UI step.
 */
package com.wellatra.android.view;

import android.content.DialogInterface;

public final class EditCancelListener implements DialogInterface.OnCancelListener {
    public final EditActivity activity;

    public EditCancelListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.mLoadingKeepGoing = false;
    }
}
