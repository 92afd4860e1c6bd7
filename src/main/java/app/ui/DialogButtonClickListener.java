/*
 * Reacts to a dialog button click in one of three ways, chosen by actionCode. The row constructor
 * passes its code through: 0 dismisses the current dialog and shows a cancelable FormatDialog, and
 * 1 does the same with a VolumeDialog. Both dialogs are built from the row's activity and three
 * strings. The five-argument constructor always sets code 2, whose branch uses a shared flag
 * array, the activity's input manager and a cancel callback.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.callback.CancelCallback;
import app.dialog.FormatDialog;
import app.dialog.VolumeDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object arg1;
    /**
     * Dismissed by codes 0 and 1 on every click, and by code 2 only when flags[0] is false and the
     * dialog is showing.
     */
    public final Dialog dialog;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int actionCode;

    /**
     * The three strings are stored in order as arg2 to arg4 and become the dialog's file path,
     * title and mime type.
     */
    public DialogButtonClickListener(AudioRowViewHolder holder, Dialog dialog, String arg2, String arg3, String arg4, int actionCode) {
        this.actionCode = actionCode;
        this.arg1 = holder;
        this.dialog = dialog;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * flags is held by reference, so a flag cleared here stays cleared for the next click and for
     * any other holder of the same array.
     */
    public DialogButtonClickListener(boolean[] flags, Activity activity, EditText editText, Dialog dialog, CancelCallback cancelCallback) {
        this.actionCode = 2;
        this.arg1 = flags;
        this.arg2 = activity;
        this.arg3 = editText;
        this.dialog = dialog;
        this.arg4 = cancelCallback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionCode) {
            case 0:
                AudioRowViewHolder holder = (AudioRowViewHolder) this.arg1;
                String filePath = (String) this.arg2;
                String title = (String) this.arg3;
                String mimeType = (String) this.arg4;
                // The current dialog is dismissed before the next one is built and shown.
                this.dialog.dismiss();
                FormatDialog formatDialog = new FormatDialog(holder.adapter.activity, filePath, title, mimeType);
                formatDialog.cancelable = true;
                formatDialog.showFormatDialog();
                break;
            case 1:
                AudioRowViewHolder holder1 = (AudioRowViewHolder) this.arg1;
                String filePath1 = (String) this.arg2;
                String title1 = (String) this.arg3;
                String mimeType1 = (String) this.arg4;
                this.dialog.dismiss();
                VolumeDialog volumeDialog = new VolumeDialog(holder1.adapter.activity, filePath1, title1, mimeType1);
                volumeDialog.cancelable = true;
                volumeDialog.showVolumeDialog();
                break;
            default:
                boolean[] flags = (boolean[]) this.arg1;
                Activity activity = (Activity) this.arg2;
                EditText editText = (EditText) this.arg3;
                CancelCallback cancelCallback = (CancelCallback) this.arg4;
                // First press only hides the keyboard; otherwise close the dialog
                if (flags[0]) {
                    flags[0] = false;
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }

                // onCancel runs on every click in this branch: after hiding the keyboard, after
                // closing the dialog, or when neither happened.
                cancelCallback.onCancel();
                break;
        }
    }
}
