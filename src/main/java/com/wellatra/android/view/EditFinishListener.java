/*
 * Dialog button listener that ends the EditActivity it was given by calling finish, regardless of
 * which button or dialog raised the click.
 */
package com.wellatra.android.view;

import android.content.DialogInterface;

public final class EditFinishListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditFinishListener(EditActivity activity, String message, Exception exception) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        int n3 = EditActivity.editMode;
        this.activity.finish();
    }
}
