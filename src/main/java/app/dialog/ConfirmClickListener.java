/*
 * Click handler for a confirm button: it closes its dialog, then runs the callback.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;
    public final ConfirmCallback onDone;

    public ConfirmClickListener(Dialog dialog, ConfirmCallback confirmCallback, int type) {
        this.type = type;
        this.dialog = dialog;
        this.onDone = confirmCallback;
    }

    public void onClick(View v) {
        // Dismissal is skipped when the dialog is already closed, yet onConfirmed still runs on
        // every click, after the dismiss.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.onDone.onConfirmed();
    }
}
