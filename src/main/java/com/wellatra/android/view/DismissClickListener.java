/*
 * Click listener that dismisses the dialog it was built with; the kind 0 path and every other kind
 * both do only that.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Stored, but it does not change the result of a click.
     */
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.kind;
        Dialog dialog = this.dialog;
        switch (n2) {
            default: {
                dialog.dismiss();
                return;
            }
            case 0: 
        }
        dialog.dismiss();
    }
}
