/*
 * Completion listener shared by two players. Type 0 casts the activity to EditActivity and any
 * other type to ActivityPlayMedia, without a check. For the editor it pauses playback and clears
 * mIsPlaying. For the media screen it pauses the player, restores the play icon and tints the
 * replay and forward buttons with the disabled colour.
 */
package com.wellatra.android.view;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.view.merge.ActivityPlayMedia;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AppCompatActivity activity;

    public final int type;

    public MediaCompletionListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                // Passing an activity that does not match the type code fails here with
                // ClassCastException.
                EditActivity editActivity = (EditActivity) appCompatActivity;
                editActivity.pausePlayback();
                editActivity.mIsPlaying = false;
                return;
            default:
                ActivityPlayMedia activityPlayMedia = (ActivityPlayMedia) appCompatActivity;
                // The whole block is skipped when no player is set.
                MediaPlayer mediaPlayer2 = activityPlayMedia.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                    activityPlayMedia.isPaused = false;
                    activityPlayMedia.playButton.setImageResource(R.drawable.ic_media_play);
                    // SRC_IN paints the icon in the disabled colour while keeping its shape.
                    activityPlayMedia.replayButton.setColorFilter(ContextCompat.getColor(activityPlayMedia, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                    activityPlayMedia.forwardButton.setColorFilter(ContextCompat.getColor(activityPlayMedia, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
                    if (activityPlayMedia.isPaused) {
                        activityPlayMedia.mediaPlayer.reset();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
