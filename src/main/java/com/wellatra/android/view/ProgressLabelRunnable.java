/*
 * Runnable that sets EditActivity's progress label and bar, showing 100% for action 0 and 1% for
 * any other value.
 */
package com.wellatra.android.view;

import androidx.core.view.i_2;

public final class ProgressLabelRunnable implements Runnable {
    public final int action;
    public final i_2 activityHolder;

    public ProgressLabelRunnable(i_2 holder, int action) {
        this.action = action;
        this.activityHolder = holder;
    }

    @Override
    public void run() {
        int action = this.action;
        i_2 holder = this.activityHolder;
        switch (action) {
            // The holder's r field is cast to EditActivity, so it must hold one or the cast
            // throws.
            case 0:
                ((EditActivity) holder.r).progressLabel.setText("100%");
                ((EditActivity) holder.r).progressBar.setProgress(100);
                break;
            default:
                ((EditActivity) holder.r).progressLabel.setText("1%");
                ((EditActivity) holder.r).progressBar.setProgress(1);
                break;
        }
    }
}
