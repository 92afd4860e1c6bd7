/*
 * Runnable that scales a progress value onto EditActivity's progress dialog bar and its percent
 * label.
 */
package com.wellatra.android.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.android.R;

public final class ProgressUpdateRunnable implements Runnable {
    public final EditActivity activity;
    public final double progress;

    public ProgressUpdateRunnable(EditActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar)this.activity.progressDialog.findViewById(R.id.progress);
        // The value is scaled to the bar's max and truncated: max 100 and 0.376 give 37, shown as
        // "37%".
        int n2 = (int)((double)progressBar.getMax() * this.progress);
        ((ProgressBar)this.activity.progressDialog.findViewById(R.id.progress)).setProgress(n2);
        ((TextView)this.activity.progressDialog.findViewById(R.id.progress_number)).setText((CharSequence)(n2 + "%"));
    }
}
