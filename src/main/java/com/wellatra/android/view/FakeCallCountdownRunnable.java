package com.wellatra.android.view;

import com.wellatra.android.R;

import app.ui.CallbackTimer;

/**
 * Kind 0 is one countdown tick. Any other kind restores the idle label and button text.
 */
public final class FakeCallCountdownRunnable implements Runnable {
    public final int kind;
    public final CallbackTimer timer;

    public FakeCallCountdownRunnable(CallbackTimer timer, int kind) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int n2 = this.kind;
        CallbackTimer callbackTimer = this.timer;
        switch (n2) {
            default: {
                ((FakeCallSettingActivity)callbackTimer.target).stateText.setText((CharSequence)((FakeCallSettingActivity)callbackTimer.target).selectedTimeLabel);
                FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity)callbackTimer.target;
                fakeCallSettingActivity.startButton.setText((CharSequence)fakeCallSettingActivity.getString(R.string.text_btn_fakecall));
                return;
            }
            case 0: 
        }
        FakeCallSettingActivity fakeCallSettingActivity = (FakeCallSettingActivity)callbackTimer.target;
        // Decremented before display, so a value of 5 shows "4s".
        --fakeCallSettingActivity.remainingSeconds;
        ((FakeCallSettingActivity)callbackTimer.target).stateText.setText((CharSequence)(((FakeCallSettingActivity)callbackTimer.target).remainingSeconds + "s"));
    }
}
