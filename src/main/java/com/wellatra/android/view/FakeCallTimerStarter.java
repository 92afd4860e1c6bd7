/*
 * Runnable that starts CallbackTimers for FakeCallSettingActivity. Kinds 0 and 1 build timers from
 * the stored countdown length and keep them in the activity's static countDownTimer and
 * fakeCallTimer. Other kinds start an untracked CallbackTimer with arguments 500 and 100 and kind
 * 11.
 */
package com.wellatra.android.view;

import android.content.Context;

import prefs.PreferenceHelper;
import app.ui.CallbackTimer;

public final class FakeCallTimerStarter implements Runnable {
    public final int kind;
    public final FakeCallSettingActivity activity;

    public FakeCallTimerStarter(FakeCallSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int n2 = this.kind;
        FakeCallSettingActivity fakeCallSettingActivity = this.activity;
        switch (n2) {
            default: {
                new CallbackTimer((Runnable)this, 500L, 100L, 11).start();
                return;
            }
            case 1: {
                FakeCallSettingActivity.fakeCallTimer = new CallbackTimer((Runnable)this, PreferenceHelper.getCountDownTimer((Context)fakeCallSettingActivity), 1000L, 9).start();
                return;
            }
            case 0: {
                // Kept in a static field so that FakeCallDialogActionListener kind 1 can cancel
                // it; the trailing 8 matches the countdown kind FakeCallCountdownRunnable refers
                // to.
                FakeCallSettingActivity.countDownTimer = new CallbackTimer((Runnable)this, PreferenceHelper.getCountDownTimer((Context)fakeCallSettingActivity), 1000L, 8).start();
                return;
            }
        }
    }
}
