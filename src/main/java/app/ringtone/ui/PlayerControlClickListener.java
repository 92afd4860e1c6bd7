/*
 * Maps player-screen clicks to the action code fixed at construction. Codes 0 and 1 seek forward
 * or back by 5 seconds. Code 2 toggles play and pause. Codes 3 and 4 open the home or library
 * screen, and any other code goes back. isPaused is set true when playback starts and false when
 * it pauses, and both seek actions run only while it is true.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import app.dialog.UiTaskRunnable;
import com.wellatra.android.R;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.MediaCompletionListener;
import com.wellatra.android.view.merge.ActivityPlayMedia;
import androidx.core.content.ContextCompat;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityPlayMedia media;

    public PlayerControlClickListener(ActivityPlayMedia activity, int action) {
        this.action = action;
        media = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        ActivityPlayMedia media = this.media;
        switch (action) {
            case 0:

                if (media.isPaused) {
                    int x = media.mediaPlayer.getCurrentPosition() + 5000;
                    // The target is clamped to the duration. For example, at 58000 of 60000 ms the
                    // target 63000 becomes 60000.
                    media.mediaPlayer.seekTo(Math.min(x, media.mediaPlayer.getDuration()));
                }
                break;
            case 1:

                if (media.isPaused) {
                    int x = media.mediaPlayer.getCurrentPosition() - 5000;
                    // The target is clamped at zero. For example, at 3000 ms the target -2000
                    // becomes 0.
                    media.mediaPlayer.seekTo(Math.max(x, 0));
                }
                break;
            case 2:

                if (media.mediaPlayer.isPlaying()) {
                    media.mediaPlayer.pause();
                    media.playButton.setImageResource(R.drawable.ic_media_play);
                    media.isPaused = false;
                    // While paused, the seek buttons are tinted with the disabled colour; they
                    // turn white again when playback starts.
                    media.replayButton.setColorFilter(ContextCompat.getColor(media, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                    media.forwardButton.setColorFilter(ContextCompat.getColor(media, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                } else {
                    media.mediaPlayer.start();
                    media.playButton.setImageResource(R.drawable.ic_media_pause);
                    media.isPaused = true;
                    media.replayButton.setColorFilter(ContextCompat.getColor(media, R.color.white), PorterDuff.Mode.SRC_IN);
                    media.forwardButton.setColorFilter(ContextCompat.getColor(media, R.color.white), PorterDuff.Mode.SRC_IN);
                }

                // The UiTaskRunnable is posted to the activity's handler with a 100 ms delay.
                UiTaskRunnable toolbarAction = new UiTaskRunnable(21, media);
                media.handler.postDelayed(toolbarAction, 100);

                // A new completion listener is set on every toggle, replacing the one before.
                media.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(media, 1));
                break;
            case 3:

                Intent home = new Intent(media, HomeActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                media.startActivity(home);
                break;
            case 4:

                Intent library = new Intent(media, CreatedActivity.class);
                library.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The library screen gets 3 under the "pager" extra.
                library.putExtra("pager", 3);
                media.startActivity(library);
                break;
            default:

                media.onBackPressed();
                break;
        }
    }

}
