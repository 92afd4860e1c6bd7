package app.task;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Posted to a dialog's content once it is laid out (kind 23: the volume booster): the dialog gets
 * the content's height plus 80 dp for its buttons.
 */
public final class LayoutAdjustTask implements Runnable {
    public final Object owner;
    public final Dialog dialog;
    public final View layout;
    public final int kind;

    public LayoutAdjustTask(Object owner, Dialog dialog, View layout, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = layout.getHeight() + (int) (80 * layout.getResources().getDisplayMetrics().density + 0.5f);
        dialog.getWindow().setAttributes(params);
    }
}
