package com.wellatra.android.view;

import android.content.DialogInterface;

/**
 * Cancel of a success dialog on My files (kind 0 the simple one, 1 the full one): the dialog is
 * gone, so the first-row guide may show.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final CreatedActivity activity;
    public final int kind;

    public DialogCancelListener(CreatedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.successShown = false;
        activity.showItemGuide();
    }
}
