/*
 * Resets player controls when a MediaPlayer reaches the end of its media, for one of two screens
 * chosen by mode. Mode 0 restores the audio screen's play icon and greys its replay and forward
 * buttons. Any other mode pauses the convert screen's video, rewinds it to the start and refreshes
 * its play button.
 */
package app.ui.convert;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.view.convert.ActivityPlayAudio;
import com.wellatra.android.view.convert.VideoConvertActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AppCompatActivity activity;
    public final int mode;

    public MediaCompletionListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                // The activity passed in must match the mode, ActivityPlayAudio for 0 and
                // VideoConvertActivity otherwise, or the cast throws ClassCastException.
                ActivityPlayAudio activity = (ActivityPlayAudio) this.activity;
                activity.playButton.setImageResource(R.drawable.ic_media_play);
                activity.replayButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                break;
            default:
                VideoConvertActivity controller = (VideoConvertActivity) this.activity;
                if (controller.videoView != null) {
                    controller.videoView.pause();
                    controller.isPlaying = false;
                    // Rewinding after the pause means the next play starts from the beginning.
                    controller.videoView.seekTo(0);
                    controller.updatePlayButton();
                }
                break;
        }
    }
}
