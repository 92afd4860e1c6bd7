/*
 * Handles the audio player's buttons, chosen by mode: skip forward, skip back, play/pause, go
 * home, open the created-files screen, or back. The skip modes act only while the activity's
 * playing flag is true. Play/pause sets that flag together with the skip buttons' colors, so
 * greyed skip buttons match skips that do nothing. Starting playback also posts a UiTaskRunnable
 * to the activity's handler.
 */
package app.ui.convert;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.convert.ActivityPlayAudio;

import app.dialog.UiTaskRunnable;

public final class PlayAudioControlListener implements View.OnClickListener {
    public final ActivityPlayAudio activity;
    public final int mode;

    public PlayAudioControlListener(ActivityPlayAudio activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (activity.playing) {
                    int current = activity.mediaPlayer.getCurrentPosition();
                    // Clamped to the duration: at 58000 ms of 60000 ms the seek goes to 60000, not
                    // 63000.
                    int target = Math.min(current + 5000, activity.mediaPlayer.getDuration());
                    activity.mediaPlayer.seekTo(target);
                }
                break;
            case 1:
                if (activity.playing) {
                    int current = activity.mediaPlayer.getCurrentPosition();
                    // Clamped at zero: from 3000 ms the seek goes to 0, not -2000.
                    int target = Math.max(current - 5000, 0);
                    activity.mediaPlayer.seekTo(target);
                }
                break;
            case 2:
                // With no player yet, the click only logs and leaves the UI unchanged.
                if (activity.mediaPlayer == null) {
                    Log.d("CheckMediaPlayer", "if");
                    break;
                }
                Log.d("CheckMediaPlayer", "else");
                // The player's own isPlaying decides the branch, not the playing field, and both
                // branches set the field to match.
                if (activity.mediaPlayer.isPlaying()) {
                    Log.e("CheckMediaPlayer", "pause");
                    activity.mediaPlayer.pause();
                    activity.playButton.setImageResource(R.drawable.ic_media_play);
                    activity.playing = false;
                    activity.replayButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                    activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                } else {
                    Log.e("CheckMediaPlayer", "start");
                    activity.mediaPlayer.start();
                    activity.playButton.setImageResource(R.drawable.ic_media_pause);
                    activity.playing = true;
                    activity.replayButton.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
                    activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
                    // Posted 100 ms after start; the pause branch posts nothing.
                    activity.handler.postDelayed(new UiTaskRunnable(20, activity), 100L);
                }
                break;
            case 3:
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.addFlags(67141632);
                activity.startActivity(intent);
                break;
            case 4:
                Intent intent2 = new Intent(activity, CreatedActivity.class);
                intent2.addFlags(67141632);
                intent2.putExtra("pager", 3);
                activity.startActivity(intent2);
                break;
            default:
                // Any mode above 4 acts as the back button.
                activity.onBackPressed();
                break;
        }
    }
}
