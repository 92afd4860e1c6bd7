package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

/**
 * As a click listener (Dialog, kind): every kind just dismisses the dialog. As a Runnable
 * (EditActivity, index): 0 reveals the start marker, 1 the end marker, and any other value only
 * refreshes the display.
 */
public final class DismissClickListener implements View.OnClickListener, Runnable {
    public final int kind;
    public final Dialog dialog;
    public final EditActivity activity;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = null;
    }

    public DismissClickListener(EditActivity activity, int index) {
        this.kind = index;
        this.dialog = null;
        this.activity = activity;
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

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Alpha 255 is fully opaque. The flag is set in the same step, so state and
                // drawing agree.
                activity.startMarkerVisible = true;
                activity.startMarker.setAlpha(255);
                break;
            case 1:
                activity.endMarkerVisible = true;
                activity.endMarker.setAlpha(255);
                break;
            default:
                activity.updateDisplay();
                break;
        }
    }
}
