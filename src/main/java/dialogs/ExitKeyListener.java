package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.AppUtils;

/**
 * Keys on Home's exit dialog: back closes the dialog and leaves the app; every key is consumed.
 */
public final class ExitKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;
    public final Activity activity;

    public ExitKeyListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            AppUtils.exitApp(activity);
        }
        return true;
    }
}
