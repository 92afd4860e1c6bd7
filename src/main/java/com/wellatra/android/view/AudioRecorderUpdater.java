/*
 * Runnable that the recorder runs on the UI thread, with two modes picked by type. Type 0 toggles
 * recordButton between visible and invisible and reposts the activity's updateTask after 600 ms,
 * so it repeats while paused. Any other type advances the recording clock by one second.
 */
package com.wellatra.android.view;
import android.view.View;

public final class AudioRecorderUpdater implements Runnable {

    public final AudioRecorderActivity activity;

    public final int type;

    public AudioRecorderUpdater(AudioRecorderActivity audioRecorderActivity, int i) {
        this.type = i;
        this.activity = audioRecorderActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        AudioRecorderActivity audioRecorderActivity = this.activity;
        switch (i) {
            case 0:
                // Visibility 0 is View.VISIBLE.
                if (audioRecorderActivity.recordButton.getVisibility() == 0) {
                    audioRecorderActivity.recordButton.setVisibility(View.INVISIBLE);
                } else {
                    audioRecorderActivity.recordButton.setVisibility(View.VISIBLE);
                }
                audioRecorderActivity.mainHandler.postDelayed(audioRecorderActivity.updateTask, 600);
                return;
            default:
                // Ticks that arrive when the state is not is_recording are dropped, so a late tick
                // after pause adds no time.
                if (audioRecorderActivity.state.equals("is_recording")) {
                    int seconds = audioRecorderActivity.elapsedSeconds + 1;
                    audioRecorderActivity.elapsedSeconds = seconds;
                    // Hours appear only from 3600 seconds on. For example, 125 s passes 2 and 5 to
                    // formatTime, while 3725 s passes 1, 2 and 5.
                    int hours = seconds / 3600;
                    audioRecorderActivity.timerText.setText(hours > 0
                            ? AudioRecorderActivity.formatTime(hours) + ":" + AudioRecorderActivity.formatTime((seconds % 3600) / 60) + ":" + AudioRecorderActivity.formatTime(seconds % 60)
                            : AudioRecorderActivity.formatTime(seconds / 60) + ":" + AudioRecorderActivity.formatTime(seconds % 60));
                    return;
                }
                return;
        }
    }
}
