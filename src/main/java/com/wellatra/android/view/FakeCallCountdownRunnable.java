/*
 * Updates FakeCallSettingActivity's countdown display. Kind 0 takes one second off
 * remainingSeconds and shows it; any other kind restores the idle label and the start-button text.
 */
package com.wellatra.android.view;

import com.wellatra.android.R;

import app.ui.CallbackTimer;

public final class FakeCallCountdownRunnable implements Runnable {
    /**
     * Branch selector for run; only 0 decrements.
     */
    public final int kind;
    public final CallbackTimer timer;

    public FakeCallCountdownRunnable(CallbackTimer timer, int kind) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The settings screen is the timer's target for a countdown resumed by onCreate (kind 10),
        // and the starter's activity for one started by FakeCallTimerStarter (kind 8).
        FakeCallSettingActivity fakeCallSettingActivity = timer.target instanceof FakeCallTimerStarter
                ? ((FakeCallTimerStarter) timer.target).activity : (FakeCallSettingActivity) timer.target;
        switch (this.kind) {
            default: {
                // Reset path: the state text shows the chosen delay label again and the button
                // shows its default fake call caption.
                fakeCallSettingActivity.stateText.setText((CharSequence) fakeCallSettingActivity.selectedTimeLabel);
                fakeCallSettingActivity.startButton.setText((CharSequence) fakeCallSettingActivity.getString(R.string.text_btn_fakecall));
                return;
            }
            case 0:
        }
        // The decrement comes before the text update, so 5 remaining becomes 4 and the label reads
        // "4s".
        --fakeCallSettingActivity.remainingSeconds;
        fakeCallSettingActivity.stateText.setText((CharSequence) (fakeCallSettingActivity.remainingSeconds + "s"));
    }
}
