/*
 * Runnable whose index picks the action: 0 flags the start marker visible and sets its alpha to
 * 255, 1 does the same for the end marker, and any other value refreshes the activity's display.
 */
package com.wellatra.android.view;

public final class EditDelayedTask implements Runnable {
    public final int index;
    public final EditActivity activity;

    public EditDelayedTask(EditActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                activity.mStartVisible = true;
                activity.mStartMarker.setAlpha(255);
                break;
            case 1:
                activity.mEndVisible = true;
                activity.mEndMarker.setAlpha(255);
                break;
            // Every index other than 0 or 1 lands here, including negative ones.
            default:
                activity.updateDisplay();
                break;
        }
    }
}
