/*
 * Routes seek bar drags to the media player or video view of the screen or list row that kind
 * selects, casting target to the matching type. Every kind acts only when fromUser is true, so
 * progress updates set in code while playback advances do not turn into seeks. The start-tracking
 * and stop-tracking callbacks do nothing, so seeking happens continuously during a drag.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.VideoView;

import app.dialog.UiTaskRunnable;
import app.ringtone.ui.AudioItemViewHolder;
import app.ringtone.ui.MergingItemViewHolder;

import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.convert.ActivityPlayAudio;
import com.wellatra.android.view.convert.VideoConvertActivity;
import com.wellatra.android.view.merge.ActivityPlayMedia;

// Seeks the player of the screen selected by kind when the user drags the bar
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                if (fromUser) {
                    final MediaViewHolder holder = (MediaViewHolder) target;
                    // Kind 0 also requires the adapter to report that it is playing, besides the
                    // null check on its player.
                    if (holder.adapter.isPlaying()) {
                        final MediaPlayer mediaPlayer = holder.adapter.player;
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(progress);
                        }
                    }
                }
                return;
            case 1:
                // Kind 1 reads the player before checking fromUser, and seeks only when the player
                // is non-null.
                MediaPlayer rowPlayer = ((AudioRowViewHolder) target).adapter.player;
                if (rowPlayer != null && fromUser) {
                    rowPlayer.seekTo(progress);
                }
                return;
            case 2:
                EditActivity editActivity = (EditActivity) target;
                if (fromUser) {
                    try {
                        // Progress is used as the seek time and is shown, with the total length,
                        // in the time labels.
                        editActivity.mmedia.seekTo(progress);
                        editActivity.getPlayerPosition();
                        // The waveform's maximum position, converted from pixels to milliseconds,
                        // is passed to the time labels as the total.
                        int pixels = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mMaxPos);
                        editActivity.updateTimeLabels(progress, pixels);
                        // Playback pauses once the position reaches the selection end, converted
                        // from mEndPos pixels to milliseconds.
                        if (editActivity.getPlayerPosition() >= editActivity.mWaveformView.pixelsToMillisecs(editActivity.mEndPos)) {
                            editActivity.pausePlayback();
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            case 3:
                ActivityPlayAudio activityPlayAudio = (ActivityPlayAudio) target;
                if (fromUser) {
                    activityPlayAudio.mediaPlayer.seekTo(progress);
                }
                return;
            case 4:
                VideoConvertActivity videoConvertActivity = (VideoConvertActivity) target;
                if (videoConvertActivity.videoView != null && fromUser) {
                    // Progress is a percentage of the video duration
                    int seekPosition = (int) (((float) videoConvertActivity.videoView.getDuration()) / 100.0f * seekBar.getProgress());
                    videoConvertActivity.videoView.seekTo(seekPosition);
                }
                return;
            case 5:
                ActivityPlayMedia activityPlayMedia = (ActivityPlayMedia) target;

                if (fromUser) {
                    activityPlayMedia.mediaPlayer.seekTo(progress);
                }
                return;
            case 6:
                UiTaskRunnable uiTask = (UiTaskRunnable) target;

                // Kind 6 reaches its row holder through the UiTaskRunnable's target field.
                AudioItemViewHolder itemHolder = (AudioItemViewHolder) uiTask.target;

                MediaPlayer itemPlayer = itemHolder.adapter.mediaPlayer;
                if (itemPlayer == null || !fromUser) {
                    return;
                }
                itemPlayer.seekTo(progress);
                return;
            default:
                if (fromUser) {
                    // Any kind above 6 treats target as a MergingItemViewHolder.
                    MergingItemViewHolder mergingHolder = (MergingItemViewHolder) target;
                    mergingHolder.adapter.mediaPlayer.seekTo(progress);
                    return;
                }
                return;
        }
    }
}
