package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;

/**
 * The button of a text-to-speech success dialog: after the interstitial gate, SaveDialogAction
 * goes on with the same kind (0 stays on the screen, others open My files).
 */
public final class SetRingtoneClickListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;
    public final String path;
    public final Dialog dialog;
    public final int kind;

    public SetRingtoneClickListener(TextToSpeakActivity activity, String path, Dialog dialog, int kind) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AdManager adManager = activity.adManager;
        adManager.showInterstitial(activity, adManager.clickThreshold4, new SaveDialogAction(activity, dialog, kind));
    }
}
