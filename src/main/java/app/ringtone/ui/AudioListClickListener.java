/*
 * Routes clicks on the audio list screen by the action code fixed at construction. Code 0 opens a
 * native ad dialog. Code 1 releases the adapter's player and then goes back. Any other code first
 * stops playback if the adapter's player is running, then toggles the expanded state.
 */
package app.ringtone.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.wellatra.android.view.merge.ActivityAudioList;

import app.util.AppUtils;

public final class AudioListClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityAudioList list;

    public AudioListClickListener(ActivityAudioList layout, int action) {
        this.action = action;
        list = layout;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        ActivityAudioList activity = list;
        switch (action) {
            case 0:

                AppUtils.showNativeAdDialog(activity);
                return;
            case 1:

                // Stop player if it's playing
                activity.audioAdapter.releasePlayer();
                // The player is released before leaving, so audio does not keep playing once the
                // screen is gone.
                activity.onBackPressed();
                break;
            default:

                // Stop player if it's playing
                if (activity.audioAdapter != null) {
                    MediaPlayer mp = activity.audioAdapter.mediaPlayer;
                    boolean isPlaying = mp != null && mp.isPlaying();
                    if (isPlaying) {
                        // clearPlaying runs only while audio is actually playing, so an idle
                        // adapter is left alone.
                        activity.audioAdapter.clearPlaying();
                    }
                }
                activity.toggleExpanded();
                break;
        }
    }

}
