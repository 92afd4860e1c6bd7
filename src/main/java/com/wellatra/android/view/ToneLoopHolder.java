package com.wellatra.android.view;

import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.android.R;

import app.ui.CallbackTimer;
import app.util.AppUtils;
import flash.FlashController;
import prefs.PreferenceHelper;

/**
 * Work that the fake call screen posts, by kind: 0 shows the caller (name, number and picture
 * saved by the settings screen); 1 starts the one-second timer after which leaving the screen
 * ends the countdown state (CallbackTimer 4, kept in callTimer); 2 is one round of the ringing
 * dots (CallbackTimer 6) with a flash pulse at the start of each round, while the dots show; 3 is one vibration,
 * repeated every two seconds; 4 restarts the ringtone if it stopped, checked every second; 5 and 6
 * close a declined call one second later (CallbackTimer 5).
 */
public final class ToneLoopHolder implements Runnable {
    public final FakeCallActivity activity;
    public final int kind;
    /** The flash pulse of kind 2; a new one starts only after the last has ended. */
    public Thread flashPulse;

    public ToneLoopHolder(FakeCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((TextView) activity.findViewById(R.id.name)).setText(PreferenceHelper.getString(activity, "CallName", activity.getString(R.string.name_call_default)));
                ((TextView) activity.findViewById(R.id.phone)).setText(PreferenceHelper.getString(activity, "CallPhone", activity.getString(R.string.phone_call_default)));
                AppUtils.loadCallerImage(activity, (ImageView) activity.findViewById(R.id.img_profile), PreferenceHelper.getString(activity, "UriImage", null));
                break;
            }
            case 1:
                activity.callTimer = new CallbackTimer(this, 1000L, 1000L, 4).start();
                break;
            case 2:
                // The dots and the flash stop once stopCall has hidden the dots.
                if (activity.avatarLayout.getVisibility() != View.VISIBLE) {
                    break;
                }
                if (activity.flashCounter == 0 && (flashPulse == null || !flashPulse.isAlive())) {
                    flashPulse = new Thread(this::pulseFlash);
                    flashPulse.start();
                }
                new CallbackTimer(this, 500L, 500L, 6).start();
                break;
            case 3: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(1000L);
                }
                activity.handler.postDelayed(this, 2000L);
                break;
            }
            case 4:
                if (activity.ringtonePlayer != null && !activity.ringtonePlayer.isPlaying()) {
                    activity.ringtonePlayer.start();
                }
                activity.handler.postDelayed(this, 1000L);
                break;
            default:
                new CallbackTimer(this, 1000L, 1000L, 5).start();
                break;
        }
    }

    /** flashPulseCount times: torch on for onFlashDelay ms, then off for offFlashDelay ms. */
    private void pulseFlash() {
        try {
            for (int i = 0; i < activity.flashPulseCount; i++) {
                FlashController.getInstance().flashOn();
                Thread.sleep(activity.onFlashDelay);
                FlashController.getInstance().flashOff();
                Thread.sleep(activity.offFlashDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
