package com.wellatra.android.view;

import android.content.DialogInterface;

/**
 * Dismissal of a success dialog on My files. Kind 0, the simple dialog, is closed by its only
 * button after an interstitial, and then lets the first-row guide show. Kind 1, the full dialog,
 * goes on through its own buttons (CreatedDialogClickListener2 3 and 4).
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CreatedActivity activity;
    public final int kind;

    public DialogDismissListener(CreatedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            activity.successShown = false;
            activity.showItemGuide();
        }
    }
}
