/*
 * Runs on a java.util.Timer thread, so it does no UI work itself and hands each tick to the
 * activity's UI thread. Type 0 posts an AudioRecorderUpdater of type 1, which advances the
 * elapsed-time clock. Any other type posts androidx.activity.ActivityTask(22, this).
 */
package com.wellatra.android.view;

import java.util.TimerTask;

public final class AudioRecorderTimerTask extends TimerTask {

    public final AudioRecorderActivity activity;

    public final int type;

    public AudioRecorderTimerTask(AudioRecorderActivity audioRecorderActivity, int i) {
        super();
        this.type = i;
        this.activity = audioRecorderActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        AudioRecorderActivity audioRecorderActivity = this.activity;
        switch (i) {
            case 0:
                audioRecorderActivity.runOnUiThread(new AudioRecorderUpdater(audioRecorderActivity, 1));
                return;
            default:
                audioRecorderActivity.runOnUiThread(new androidx.activity.ActivityTask(22, this));
                return;
        }
    }
}
