/*
 * Handles the buttons of the flash alert settings dialog. Type 0 dismisses it and unchecks the
 * activity's allNotificationSwitch. Type 1 stops a running preview, saves the mode with its count
 * and timing, and shows an interstitial. Any other type stops the flash and shows the interstitial
 * without saving anything. On both ad paths the dialog is dismissed only when the ad callback
 * reports finished.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;
import flash.FlashController;
import prefs.SharedPrefs;

public final class FlashLightClickListener implements View.OnClickListener {

    public final FlashLightActivity activity;

    public final Dialog dialog;

    public final int type;

    public FlashLightClickListener(FlashLightActivity flashLightActivity, Dialog dialog, int i) {
        this.type = i;
        this.activity = flashLightActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Dialog dialog = this.dialog;
        FlashLightActivity flashLightActivity = this.activity;
        switch (i) {
            case 0:
                dialog.dismiss();
                flashLightActivity.allNotificationSwitch.setChecked(false);
                return;
            case 1:
                // When isReady is set, it is cleared and the pending flashRunnable is removed from
                // the controller's handler.
                if (flashLightActivity.isReady) {
                    flashLightActivity.isReady = false;
                    FlashController flashController = FlashController.getInstance();
                    flashController.handler.removeCallbacks(flashController.flashRunnable);
                }
                // mode picks the key pair that retryCount and lastState are saved under, matching
                // the keys FlashLightCheckedListener reads them from.
                SharedPrefs.from(flashLightActivity).putInt(flashLightActivity.mode, "type_flash");
                if (flashLightActivity.mode == 1) {
                    SharedPrefs.from(flashLightActivity).putInt(flashLightActivity.retryCount, "time_delay_flash_stopbreak");
                    SharedPrefs.from(flashLightActivity).putInt(flashLightActivity.lastState, "number_flash_stopbreak");
                } else {
                    SharedPrefs.from(flashLightActivity).putInt(flashLightActivity.retryCount, "time_off_flash_continuity");
                    SharedPrefs.from(flashLightActivity).putInt(flashLightActivity.lastState, "number_flash_continuity");
                }
                // DialogDismissCallback dismisses the dialog once the ad reports finished.
                // clickThreshold2 is passed through unchanged.
                AdManager.getInstance(flashLightActivity).showInterstitial(flashLightActivity, AdManager.getInstance(flashLightActivity).clickThreshold2, new DialogDismissCallback(dialog, 1));
                return;
            default:
                FlashController flashController2 = FlashController.getInstance();
                // This path removes flashRunnable whatever isReady holds, and leaves isReady as it
                // is.
                flashController2.handler.removeCallbacks(flashController2.flashRunnable);
                AdManager.getInstance(flashLightActivity).showInterstitial(flashLightActivity, AdManager.getInstance(flashLightActivity).clickThreshold2, new DialogDismissCallback(dialog, 0));
                return;
        }
    }
}
