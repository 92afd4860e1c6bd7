/*
 * Dialog button listener that raises the stored err_server_check threshold, logs it under the
 * Ringtone tag, commits it and then finishes the EditActivity.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

public final class ErrorCheckRetryListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final SharedPreferences.Editor editor;
    public final int retryMultiplier;

    public ErrorCheckRetryListener(EditActivity activity, SharedPreferences.Editor editor, int retryMultiplier) {
        this.activity = activity;
        this.editor = editor;
        this.retryMultiplier = retryMultiplier;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        int n3 = EditActivity.editMode;
        Activity activity = this.activity;
        activity.getClass();
        // The threshold doubles plus one: a retryMultiplier of 3 stores 7, and 0 stores 1. The
        // click's button index is overwritten here and not otherwise used.
        n2 = this.retryMultiplier * 2 + 1;
        this.editor.putInt("err_server_check", n2);
        Log.i((String)"Ringtone", (String)("Won't check again until " + n2 + " errors."));
        this.editor.commit();
        activity.finish();
    }
}
