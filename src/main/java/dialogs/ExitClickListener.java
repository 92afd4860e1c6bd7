package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

/** Exit button of Home's exit dialog: closes the dialog and leaves the app. */
public final class ExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public ExitClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppUtils.exitApp(activity);
    }
}
