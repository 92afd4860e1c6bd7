/*
 * Runnable for FlashLightActivity with two roles chosen by kind. Kind 0 is a self-rescheduling
 * poll: each run starts a new thread for an ActivityTask and then reposts itself on the activity's
 * handler. Any other kind runs a blocking blink burst on the calling thread, flipping the torch
 * through the FlashController singleton.
 */
package com.wellatra.android.view;

import android.os.Handler;

import androidx.activity.ActivityTask;

import flash.FlashController;
import com.wellatra.android.logicFlash.TorchMode;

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
                // Each poll starts its own thread and does not wait for the thread from the
                // previous poll.
                new Thread(new ActivityTask(27, this)).start();
                FlashLightActivity flashLightActivity = this.activity;
                Handler handler = flashLightActivity.handler;
                // Repeats with the default cycles CallReceiver derives: 750 + 400 ms for
                // stop-break and 450 + 50 ms for continuity.
                if (flashLightActivity.isPremium) {
                    handler.postDelayed(this, 1150);
                    return;
                }
                handler.postDelayed(this, 500);
                return;
            default:
                // Toggle the flash 22 times, 50 ms apart.
                for (int i = 1; i <= 22; i++) {
                    try {
                        FlashController controller = FlashController.getInstance();
                        // The current torch state decides each flip: SwitchedOn turns it off, and
                        // any other state turns it on. Twenty-two flips are an even count, so a
                        // burst that starts off also ends off.
                        if (controller.flashCamera.state == TorchMode.SwitchedOn) {
                            controller.flashOff();
                        } else {
                            controller.flashOn();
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
