package com.wellatra.android.view;

import android.content.Context;
import android.media.AudioManager;

import app.ui.CallbackTimer;
import prefs.SharedPrefs;

/**
 * Runs one second after a fake call has ended (CallbackTimer 5): gives the phone back the ringer
 * mode it had before the ringer reminder turned the sound on, and closes the call screen. Kind 0
 * follows a call that came after a countdown, kind 1 one that came at once; both end alike.
 */
public final class RingerModeRunnable implements Runnable {
    /** The ringer mode saved by RingerOkListener; -1 when the call changed nothing. */
    public static final String KEY_RINGER_MODE = "RingerModeBeforeFakeCall";
    public final CallbackTimer timer;
    public final int kind;

    public RingerModeRunnable(CallbackTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public void run() {
        FakeCallActivity activity = ((ToneLoopHolder) timer.target).activity;
        restoreRingerMode(activity);
        activity.finish();
    }

    public static void restoreRingerMode(Context context) {
        int mode = SharedPrefs.getInstance(context).getInt(-1, KEY_RINGER_MODE);
        if (mode >= 0) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
            SharedPrefs.getInstance(context).putInt(-1, KEY_RINGER_MODE);
        }
    }
}
