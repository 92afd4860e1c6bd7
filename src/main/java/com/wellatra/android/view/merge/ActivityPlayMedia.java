/*
 * Plays the merged audio file once a merge finishes. onCreate sends a local "remove_notification"
 * broadcast so MergeService drops its notification. It then rebuilds the output path from the same
 * directory rule and static file name that ActivityProgressMerging used, prepares a MediaPlayer
 * synchronously and shows the track length. Playback buttons and seeking are handed to listener
 * objects that receive this activity, which exposes the player, views and isPaused as public
 * fields. The lifecycle methods pause playback when the screen leaves, release the player on
 * destroy, and clear the shared "is_convert_complete" flag on start.
 */
package com.wellatra.android.view.merge;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import callback.ActionCallback;

import java.io.File;
import java.io.IOException;

import prefs.PreferenceHelper;
import prefs.SharedPrefs;

import app.ui.SeekBarListener;

import app.ads.AdManager;

import app.ringtone.ui.BitrateTask;
import app.ringtone.ui.PlayerControlClickListener;

public class ActivityPlayMedia extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Created on the main thread, so anything posted to it runs there; onDestroy clears every
     * pending callback and message on it.
     */
    public final Handler handler = new Handler();
    public ImageView backButton, homeButton, replayButton, playButton, forwardButton;
    public TextView openFolderText;
    public SeekBar seekBar;
    public TextView timeProgressText, timeDurationText, nameText, infoFileText;
    public static final int DEFAULT_STATE = 0;
    /**
     * Read only by onResume here, which resets the player when it is true; onPause writes false.
     */
    public boolean isPaused;
    public MediaPlayer mediaPlayer;

    /**
     * The true "remove_notification" extra makes onCreate ask MergeService to remove its
     * notification, and NEW_TASK lets the intent be started from a context that is not in an
     * activity task.
     */
    public static Intent createIntent(ActivityProgressMerging mergeActivity) {
        Intent intent = new Intent(mergeActivity, ActivityPlayMedia.class);
        intent.putExtra("remove_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on the interstitial
        // call and its ActionCallback.
        AdManager.getInstance(this).showInterstitial(this, AdManager.getInstance(this).clickThreshold8, new ActionCallback(26, this));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // stop then reset leaves the player idle with no data source, so it must be given the file
        // and prepared again before it can replay.
        mediaPlayer.stop();
        mediaPlayer.reset();
        playButton.setImageResource(R.drawable.ic_media_play);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged);

        // The banner is shown only to users who are not ad-free, but the interstitial below is
        // loaded in every case because onBackPressed uses the same threshold.
        if (!PreferenceHelper.isAdFree(this)) {
            LinearLayout adLayout = findViewById(R.id.adMobView);
            AdManager adManager = AdManager.getInstance(this);
            adManager.showBanner(6, adLayout, 15);
        }

        AdManager adManager = AdManager.getInstance(this);
        adManager.loadInterstitial(adManager.clickThreshold8, adManager.adUnitId8);

        boolean shouldRemoveNotification = true;
        // The extra defaults to true, so an intent without it, such as MergeService's content
        // intent, still triggers the broadcast.
        if (getIntent() != null) {
            shouldRemoveNotification = getIntent().getBooleanExtra("remove_notification", shouldRemoveNotification);
            if (shouldRemoveNotification) {
                Intent removeNotificationIntent = new Intent("remove_notification");
                removeNotificationIntent.putExtra("remove", true);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(removeNotificationIntent);
            }
        }

        backButton = findViewById(R.id.back_merge);
        homeButton = findViewById(R.id.home_merge);
        timeProgressText = findViewById(R.id.time_progress);
        timeDurationText = findViewById(R.id.time_duration);
        seekBar = findViewById(R.id.seekbar_merge);
        replayButton = findViewById(R.id.replay_merge);
        playButton = findViewById(R.id.play_merge);
        forwardButton = findViewById(R.id.forward_play_merge);
        openFolderText = findViewById(R.id.open_folder);
        nameText = findViewById(R.id.txt_name);
        infoFileText = findViewById(R.id.info_file);
        seekBar.setClickable(true);
        nameText.setText(ActivityProgressMerging.mergedFileName);

        MediaExtractor mediaExtractor = new MediaExtractor();
        int[] sampleRate = {-1};
        new BitrateTask(this, this, mediaExtractor, sampleRate).start();

        // This must match the directory ActivityProgressMerging chose, or the player opens a path
        // with no file; both pick the public directory on Android 11 and newer.
        String outputFilePath = PermissionUtils.isAndroid11OrNewer() ? StoragePaths.publicMergedDir : StoragePaths.mergedDir;
        File outputDir = new File(outputFilePath);
        String filePath = outputDir.getPath() + "/" + ActivityProgressMerging.mergedFileName;

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            Uri uri = Uri.fromFile(new File(filePath));
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepare is synchronous. Only IOException is caught, and mediaPlayer is released and
            // cleared when loading fails.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mediaPlayer != null) {
            // The seek bar range is the duration in milliseconds, so seek bar positions map one to
            // one onto player positions.
            seekBar.setMax(mediaPlayer.getDuration());
            int duration = mediaPlayer.getDuration();
            int seconds, minutes, hours;

            // For durations above one second the value is treated as milliseconds, e.g. 125000 ms
            // gives 125 s, so seconds = 5, minutes = 2, hours = 0.
            if (duration > 1000) {
                seconds = (duration / 1000) % 60;
                minutes = (duration / (1000 * 60)) % 60;
                hours = (duration / (1000 * 60 * 60)) % 24;
            } else {
                seconds = duration % 60;
                minutes = (duration / 60) % 60;
                hours = (duration / 3600) % 24;
            }

            // Hours are shown only when nonzero, so 125000 ms prints "02:05" and 3725000 ms prints
            // "01:02:05"; hours wrap at 24.
            if (hours == 0) {
                timeDurationText.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                timeDurationText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            }
        }

        // Every control shares one listener class, and the integer code picks which control's
        // action it runs.
        replayButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        forwardButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        playButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(5, this));
        homeButton.setOnClickListener(new PlayerControlClickListener(this, 3));
        openFolderText.setOnClickListener(new PlayerControlClickListener(this, 4));
        backButton.setOnClickListener(new PlayerControlClickListener(this, 5));
    }

    @Override
    public void onDestroy() {
        // Pending handler work is dropped first, then the player is released, so nothing queued on
        // the handler runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Pausing keeps the player's position; the play icon returns and the replay and
            // forward buttons are tinted with the disabled color through an SRC_IN filter.
            mediaPlayer.pause();
            isPaused = false;
            playButton.setImageResource(R.drawable.ic_media_play);
            replayButton.setColorFilter(ContextCompat.getColor(this, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
            forwardButton.setColorFilter(ContextCompat.getColor(this, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            // reset moves the player back to the idle state, so it needs a new data source and
            // prepare before playing again.
            mediaPlayer.reset();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing this flag stops ActivityProgressMerging.onRestart from opening playback a
        // second time for the same finished merge.
        SharedPrefs.getInstance(this).putBoolean("is_convert_complete", false);
    }
}
