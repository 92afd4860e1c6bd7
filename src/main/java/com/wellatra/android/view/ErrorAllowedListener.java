/*
 * Dialog button listener that records err_server_allowed as 2 in the given preferences editor and
 * then finishes the EditActivity.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ErrorAllowedListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final SharedPreferences.Editor editor;

    public ErrorAllowedListener(EditActivity activity, SharedPreferences.Editor editor, String message, Exception exception) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        int n3 = EditActivity.editMode;
        Activity activity = this.activity;
        activity.getClass();
        this.editor.putInt("err_server_allowed", 2);
        // commit writes synchronously, so the choice is stored before finish runs; any other edits
        // pending in the same editor are saved with it.
        this.editor.commit();
        activity.finish();
    }
}
