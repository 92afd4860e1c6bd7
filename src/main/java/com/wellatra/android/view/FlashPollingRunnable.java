package com.wellatra.android.view;

import android.os.Handler;

import flash.FlashController;
import flash.FlashState;

/**
 * Runnable whose behaviour is chosen by kind; the activity is used only by kind 0.
 */
public final class FlashPollingRunnable implements Runnable {
    public final int kind;
    public final FlashLightActivity activity;

    public FlashPollingRunnable(FlashLightActivity flashLightActivity, int kind) {
        this.kind = kind;
        this.activity = flashLightActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                new Thread(new androidx.activity.b_2(27, this)).start();
                FlashLightActivity flashLightActivity = this.activity;
                Handler handler = flashLightActivity.handler;
                if (flashLightActivity.isPremium) {
                    throw null;
                }
                throw null;
            default:
                // Toggle the flash 22 times, 50 ms apart.
                for (int i = 1; i <= 22; i++) {
                    try {
                        FlashController controller = FlashController.getInstance();
                        if (controller.camera.state == FlashState.SwitchedOn) {
                            controller.turnOff();
                        } else {
                            controller.turnOn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
