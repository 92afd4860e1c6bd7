/*
 * Ad callback that closes the given dialog when the ad flow reports it finished. Both type values
 * dismiss it the same way, so the type has no effect on behavior.
 */
package com.wellatra.android.view;

import android.app.Dialog;

import app.ads.AdCallback;

public final class DialogDismissCallback implements AdCallback {

    public final Dialog dialog;

    public final int type;

    public DialogDismissCallback(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onFinished() {
        int i = this.type;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
