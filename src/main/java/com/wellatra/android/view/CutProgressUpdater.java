/*
 * Runnable with two modes for a TextToSpeakActivity held by a UiTaskRunnable. Kind 0 reposts
 * itself as kind 1 on the UI thread, and any other kind copies stepIndex into the cut progress bar
 * and its percent label.
 */
package com.wellatra.android.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.android.R;

import app.dialog.UiTaskRunnable;

public final class CutProgressUpdater implements Runnable {
    /**
     * Selects the branch in run; 0 only hops to the UI thread.
     */
    public final int kind;
    public final UiTaskRunnable holder;

    public CutProgressUpdater(UiTaskRunnable holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int n2 = this.kind;
        UiTaskRunnable uiTaskRunnable = this.holder;
        switch (n2) {
            default: {
                TextToSpeakActivity textToSpeakActivity = (TextToSpeakActivity)uiTaskRunnable.target;
                // Values above 100 are skipped, so the last shown value stays; for example,
                // stepIndex 42 gives 42 and "42%".
                if (textToSpeakActivity.stepIndex <= 100) {
                    ((ProgressBar)textToSpeakActivity.waitDialog.findViewById(R.id.progress_cut)).setProgress(textToSpeakActivity.stepIndex);
                    ((TextView)textToSpeakActivity.waitDialog.findViewById(R.id.progress_number_cut)).setText((CharSequence)(textToSpeakActivity.stepIndex + "%"));
                }
                return;
            }
            case 0: 
        }
        ((TextToSpeakActivity)uiTaskRunnable.target).runOnUiThread(new CutProgressUpdater(uiTaskRunnable, 1));
    }
}
