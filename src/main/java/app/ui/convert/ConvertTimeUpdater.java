/*
 * Writes a "current/total" playback time label into the convert screen's currentTimeText. The
 * values were already split into hours, minutes, seconds and milliseconds at construction. The
 * hour field is shown for both times only when the total has hours.
 */
package app.ui.convert;

import com.wellatra.android.view.convert.VideoConvertActivity;

public final class ConvertTimeUpdater implements Runnable {
    public final VideoConvertActivity activity;
    public final int currentMinutes;
    public final int currentSeconds;
    public final int currentMillis;
    public final int totalMinutes;
    public final int totalSeconds;
    public final int totalMillis;
    public final int totalHours;
    public final int currentHours;

    /**
     * The argument order differs from the field order: totalHours comes second and currentHours
     * comes last, so callers must pass them in exactly this sequence.
     */
    public ConvertTimeUpdater(VideoConvertActivity activity, int totalHours,
                              int currentMinutes, int currentSeconds, int currentMillis,
                              int totalMinutes, int totalSeconds, int totalMillis,
                              int currentHours) {
        this.activity = activity;
        this.totalHours = totalHours;
        this.currentMinutes = currentMinutes;
        this.currentSeconds = currentSeconds;
        this.currentMillis = currentMillis;
        this.totalMinutes = totalMinutes;
        this.totalSeconds = totalSeconds;
        this.totalMillis = totalMillis;
        this.currentHours = currentHours;
    }

    @Override
    public final void run() {
        if (totalHours == 0) {
            // Milliseconds are padded to three digits: 1:05 and 7 ms over 3:20 and 450 ms gives
            // "01:05.007/03:20.450".
            activity.currentTimeText.setText(String.format("%02d:%02d.%03d",
                    currentMinutes,
                    currentSeconds,
                    currentMillis) + "/" + String.format("%02d:%02d.%03d",
                    totalMinutes,
                    totalSeconds,
                    totalMillis));
        } else {
            // With hours, a current time of 0 h 12 min 3 s 5 ms over a total of 1 h 30 min 0 s 0
            // ms gives "00:12:03.005/01:30:00.000".
            activity.currentTimeText.setText(String.format("%02d:%02d:%02d.%03d",
                    currentHours,
                    currentMinutes,
                    currentSeconds,
                    currentMillis) + "/" + String.format("%02d:%02d:%02d.%03d",
                    totalHours,
                    totalMinutes,
                    totalSeconds,
                    totalMillis));
        }
    }
}
