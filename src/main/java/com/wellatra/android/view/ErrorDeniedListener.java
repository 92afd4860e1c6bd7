/*
 * Dialog button listener that stores err_server_allowed as 1, commits it synchronously and
 * finishes the EditActivity.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ErrorDeniedListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final SharedPreferences.Editor editor;

    public ErrorDeniedListener(EditActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        int n3 = EditActivity.editMode;
        Activity activity = this.activity;
        activity.getClass();
        // ErrorAllowedListener writes 2 under this same key, so the stored number is what tells
        // the two answers apart.
        this.editor.putInt("err_server_allowed", 1);
        this.editor.commit();
        activity.finish();
    }
}
