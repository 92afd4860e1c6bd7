/*
 * CountDownTimer that fades the EditActivity player's volume on each 250 ms tick. It reads and
 * writes the activity's fadeVolume, fade flags and fadeTimer, so several timers share that state
 * through the activity.
 */
package com.wellatra.android.view;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;

public final class VolumeFadeTimer extends CountDownTimer {

    public final EditActivity activity;
    public final int direction;
    public final float step;

    public VolumeFadeTimer(EditActivity activity, long millisInFuture, int direction, float step) {
        // Ticks come every 250 ms, so roughly millisInFuture / 250 volume steps occur; 2000 ms
        // gives about 8.
        super(millisInFuture, 250L);
        this.activity = activity;
        this.direction = direction;
        this.step = step;
    }

    @Override
    public void onFinish() {}

    @Override
    public void onTick(long millisUntilFinished) {
        // direction 0 raises the volume, any other value lowers it
        if (direction == 0 && !activity.fadeInDone) {
            if (activity.mmedia != null) {
                // The current level is applied before step is added, so with fadeVolume 0 and step
                // 0.1 the ticks set 0, then 0.1, then 0.2. The volume stops changing once
                // fadeInDone is true.
                activity.mmedia.setVolume(activity.fadeVolume, activity.fadeVolume);
                activity.fadeVolume += step;
                Log.d("VOLUME", "VolumeFadeIn = " + activity.fadeVolume);
            }
        } else {
            // Once isVolumeFading is cleared, the next tick cancels activity.fadeTimer instead
            // of lowering the volume.
            if (!activity.isVolumeFading) {
                activity.fadeTimer.cancel();
            } else if (!activity.fadeOutDone) {
                if (activity.mmedia != null) {
                    activity.mmedia.setVolume(activity.fadeVolume, activity.fadeVolume);
                    activity.fadeVolume -= step;
                    Log.d("VOLUME", "VolumeFadeOut = " + activity.fadeVolume);
                }
            }
        }
    }
}
