/*
 * One-shot two-second timer, whose one-second ticks do nothing, that releases FlashController's
 * camera when it ends and clears FlashLightActivity.countDownTimer. With autoRelease set, this
 * happens only if the IsRunReleaseFlash preference is true, which is the default. When that
 * preference is false, nothing is released and the static field stays set.
 */
package com.wellatra.android.view;

import android.content.Context;
import android.os.CountDownTimer;

import flash.FlashCamera;
import flash.FlashController;
import prefs.PreferenceHelper;

public final class FlashReleaseTimer extends CountDownTimer {
    public final boolean autoRelease;
    public final Context context;

    public FlashReleaseTimer(boolean autoRelease, Context context) {
        super(2000, 1000);
        this.autoRelease = autoRelease;
        this.context = context;
    }

    @Override
    public final void onFinish() {
        if (this.autoRelease) {
            if (PreferenceHelper.getBoolean(this.context, "IsRunReleaseFlash", true)) {
                FlashCamera flashCamera = FlashController.getInstance().flashCamera;
                // The camera field of the controller is null-checked before release, and the
                // static timer field is cleared whether or not a camera was held.
                if (flashCamera != null) {
                    flashCamera.release();
                }
                FlashLightActivity.countDownTimer = null;
                return;
            }
            return;
        }
        FlashCamera flashCamera2 = FlashController.getInstance().flashCamera;
        if (flashCamera2 != null) {
            flashCamera2.release();
        }
        FlashLightActivity.countDownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
