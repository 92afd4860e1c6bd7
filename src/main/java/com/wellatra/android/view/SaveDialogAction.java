/*
 * AdCallback for TextToSpeakActivity. Once onFinished is called, it dismisses the given dialog,
 * records state_save_file_cut, and then either opens CreatedActivity or applies the pending name.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.ads.AdCallback;
import prefs.SharedPrefs;

public final class SaveDialogAction implements AdCallback {
    public final int kind;
    public final TextToSpeakActivity activity;
    public final Dialog dialog;

    public SaveDialogAction(TextToSpeakActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFinished() {
        int n2 = this.kind;
        TextToSpeakActivity textToSpeakActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (n2) {
            default: {
                dialog.dismiss();
                // Any kind but 0 stores state 2 and moves on to CreatedActivity.
                SharedPrefs.getInstance((Context)textToSpeakActivity).putInt(2, "state_save_file_cut");
                textToSpeakActivity.startActivity(new Intent((Context)textToSpeakActivity, CreatedActivity.class));
                return;
            }
            case 0: {
                dialog.dismiss();
                // Kind 0 stays on this screen: it stores state 0, the pending name becomes the
                // visible title, and the text voice ringtone flag is set.
                SharedPrefs.getInstance((Context)textToSpeakActivity).putInt(0, "state_save_file_cut");
                String string = textToSpeakActivity.pendingName;
                textToSpeakActivity.title.setText((CharSequence)string);
                SharedPrefs.getInstance((Context)textToSpeakActivity).putBoolean("is_save_ringtone_textvoice", true);
            }
        }
    }
}
