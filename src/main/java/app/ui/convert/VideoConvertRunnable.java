/*
 * Runs one of several UI tasks on the convert screen by mode. Modes 0 and 2 both show a read-error
 * toast and close the screen, mode 1 hides a visible play button, and any other mode is the
 * playback progress tick.
 */
package app.ui.convert;

import android.view.View;
import android.widget.Toast;

import com.wellatra.android.R;
import com.wellatra.android.view.convert.VideoConvertActivity;

public final class VideoConvertRunnable implements Runnable {
    public final int mode;
    public final VideoConvertActivity activity;

    public VideoConvertRunnable(VideoConvertActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toast.makeText(activity, R.string.read_error, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 1:
                if (activity.playButton != null && activity.playButton.getVisibility() == View.VISIBLE) {
                    activity.playButton.setVisibility(View.GONE);
                }
                break;
            case 2:
                Toast.makeText(activity, R.string.read_error, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            default:
                if (activity.videoView != null) {
                    activity.currentPosition = activity.videoView.getCurrentPosition();
                    // Float math avoids integer truncation: 30000 ms of 120000 ms gives 0.25 * 100
                    // = 25. A zero duration yields a float result instead of an exception.
                    activity.seekBar.setProgress((int) (1.0f * activity.videoView.getCurrentPosition() / activity.videoView.getDuration() * 100));
                    activity.updateTimeDisplay(activity.currentPosition, activity.videoDuration);
                    // Reposts activity.progressRunnable every 10 ms, so the tick keeps repeating
                    // for as long as videoView is non-null.
                    activity.handler.postDelayed(activity.progressRunnable, 10);
                }
                break;
        }
    }
}
