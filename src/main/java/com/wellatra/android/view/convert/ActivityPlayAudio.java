/*
 * Plays a converted audio file whose path and name arrive as intent extras, showing its duration
 * with playback controls and offering to set it as ringtone, notification or alarm. onCreate
 * prepares a MediaPlayer synchronously, fills in the duration text and then calls
 * bindClickListeners, which needs both the views and the player to be set already. The ringtone
 * actions use the file's MediaStore audio URI, found by queryAudioId. onPause pauses playback and
 * onDestroy releases the player. onRestart sets the ringtone once, when write-settings permission
 * is granted and the IsFirstSetRingtone preference is still true.
 */
package com.wellatra.android.view.convert;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ActivityTask;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.d_2;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;

import callback.ActionCallback;

import java.io.File;
import java.io.IOException;

import prefs.PreferenceHelper;

import app.ui.SeekBarListener;

import app.ads.AdManager;

import app.ui.convert.PlayAudioControlListener;
import app.ui.convert.MediaCompletionListener;
import app.ui.convert.PlayAudioModeListener;

import app.util.AppUtils;

public class ActivityPlayAudio extends AppCompatActivity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public SeekBar progressBar;
    public TextView timeProgress, timeDuration;
    public ImageView backButton, homeButton;
    public ImageView playButton, replayButton, forwardButton;
    public MediaPlayer mediaPlayer;
    public boolean playing;
    /**
     * Replaced in onCreate by the out_path_convert extra and used for the player, the metadata
     * read and the MediaStore id lookup.
     */
    public String outPath = "";
    public String fileName;
    public boolean isVideoShare;
    public TextView nameText;
    /**
     * Read by onRestart as the type for setRingtoneIfPermitted; this class never writes it, so it
     * holds 0 unless other code sets it.
     */
    public int ringtoneType;

    public TextView cutterText, ringtoneText, notificationText, alarmText;
    public static final int DEFAULT_STATE = 0;

    /**
     * Empty: onCreate prepares the player with the blocking prepare() call, and this object is
     * never registered as its preparation listener.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {

    }

    public final Handler handler = new Handler();
    public TextView openFolderText;

    /**
     * Must run after the views and mediaPlayer are assigned, since it dereferences both. The codes
     * passed to PlayAudioControlListener (0 replay, 1 forward, 2 play, 3 home, 4 open folder, 5
     * back) tell the buttons apart.
     */
    public final void bindClickListeners() {
        replayButton.setOnClickListener(new PlayAudioControlListener
                (this, DEFAULT_STATE));
        forwardButton.setOnClickListener(new PlayAudioControlListener
                (this, 1));
        playButton.setOnClickListener(new PlayAudioControlListener
                (this, 2));

        progressBar.setOnSeekBarChangeListener(new SeekBarListener
                (3, this));

        // The player gets this MediaCompletionListener, not the activity itself, as its completion
        // listener.
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener
        (this, DEFAULT_STATE));

        homeButton.setOnClickListener(new PlayAudioControlListener
                (this, 3));


        openFolderText.setOnClickListener(new PlayAudioControlListener
                (this, 4));

        backButton.setOnClickListener(new PlayAudioControlListener
                (this, 5));

        // queryAudioId returns -1 when no row matches, which gives a URI ending in /-1; the same
        // URI is shared by the three ringtone-type listeners.
        long id = queryAudioId(outPath, getContentResolver());

        Uri uri = ContentUris.withAppendedId(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        cutterText.setOnClickListener(new d_2(17, this));

        ringtoneText.setOnClickListener(new PlayAudioModeListener
                (this, uri, DEFAULT_STATE));
        notificationText.setOnClickListener(new PlayAudioModeListener
                (this, uri, 1));
        alarmText.setOnClickListener(new PlayAudioModeListener
                (this, uri, 2));
    }


    /**
     * The player is released whether it is playing, paused or stopped, and the field is cleared.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset before release returns the player to idle, and nulling the field makes later
            // calls skip the block entirely.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called here, so what happens after the interstitial is
        // decided by the ActionCallback passed in.
        AdManager.getInstance(this).
                showInterstitial(this,
                        AdManager.getInstance(this).clickThreshold11,
                        new ActionCallback
                                (23, this));
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }


    @Override
    public final void onCompletion(MediaPlayer mp) {
        // After stop and reset the player is idle, so it must get a data source and be prepared
        // again before it can play.
        mediaPlayer.stop();
        mediaPlayer.reset();
        playButton.setImageResource(R.drawable.ic_media_play);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        AdManager adManager = AdManager.getInstance(this);
        // Loads the interstitial with the same clickThreshold11 that onBackPressed later passes to
        // showInterstitial.
        adManager.loadInterstitial(adManager.clickThreshold11,
                adManager.adUnitId11);

        backButton = (ImageView) findViewById(R.id.back_merge);
        homeButton = (ImageView) findViewById(R.id.home_merge);
        timeProgress = (TextView) findViewById(R.id.time_progress);
        timeDuration = (TextView) findViewById(R.id.time_duration);
        progressBar = (SeekBar) findViewById(R.id.seekbar_merge);
        replayButton = (ImageView) findViewById(R.id.replay_merge);
        playButton = (ImageView) findViewById(R.id.play_merge);
        forwardButton = (ImageView) findViewById(R.id.forward_play_merge);
        openFolderText = (TextView) findViewById(R.id.open_folder);
        nameText = (TextView) findViewById(R.id.txt_name);
        // The max starts at 0 and is set to the track duration once the player is prepared.
        progressBar.setMax((int) 0);
        progressBar.setClickable(true);


        cutterText = (TextView) findViewById(R.id.txt_cutter);
        ringtoneText = (TextView) findViewById(R.id.txt_ringtone);
        notificationText = (TextView) findViewById(R.id.txt_notification);
        alarmText = (TextView) findViewById(R.id.btn_set_alarm);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();

        // getExtras is used without a null check, and fileName must be non-null because endsWith
        // is called on it, so the launching intent has to carry these extras.
        outPath = bundle.getString("out_path_convert");
        fileName = bundle.getString("file_name_convert");

        isVideoShare = bundle.getBoolean("isVideoShare");

        Log.d("CheckMediaPlayer", "initMediaPlayer");

        try {
            Log.d("CheckMediaPlayer", "try");
            releasePlayer();

            mediaPlayer = new MediaPlayer();
            // The file is opened through a file URI and prepared synchronously, which blocks until
            // it is ready; an IOException is only logged.
            mediaPlayer.setDataSource(this, Uri.fromFile(new File(outPath)));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.d("CheckMediaPlayer", "catch");
            e.printStackTrace();
        }


        // ".mp3" is added only when missing, e.g. "song" shows as "song.mp3" while "song.mp3"
        // stays as it is.
        if (fileName.endsWith(".mp3")) {
            nameText.setText(fileName);
        } else {
            nameText.setText(fileName + ".mp3");
        }

        progressBar.setMax(mediaPlayer.getDuration());

        int duration = mediaPlayer.getDuration();
        int second;
        int min;
        int hour;

        if (duration > 1000) {
            // Milliseconds to h/m/s: 3725000 ms is 3725 s, so second 5, min 2, hour 1, shown as
            // 01:02:05; hours wrap at 24.
            second = (duration / 1000) % 60;
            min = (duration / (1000 * 60)) % 60;
            hour = (duration / (1000 * 60 * 60)) % 24;
        } else {
            second = (duration / 1000) % 60;
            min = (duration / (1000 * 60)) % 60;
            hour = (duration / (1000 * 60 * 60)) % 24;
        }

        // The hour field is shown only when nonzero, e.g. 185000 ms gives 03:05.
        if (hour == 0) {
            timeDuration.setText(String.format("%02d:%02d", min, second));
        } else {
            timeDuration.setText(String.format("%02d:%02d:%02d",
                    hour, min, second));
        }

        bindClickListeners();

        long durationFileVideo = 0L;

        // Reads the duration again from file metadata and only logs it; a missing or non-numeric
        // value throws inside the try and leaves 0.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(outPath);
            durationFileVideo = durationFileVideo + Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        Log.d("checkValue8", "durationFileVideo= " + durationFileVideo);

    }

    @Override
    public final void onDestroy() {
        Log.d("CheckMediaPlayer", "onDestroy");
        releasePlayer();
        handler.removeCallbacks(new ActivityTask(28, this));
        super.onDestroy();
    }

    /**
     * Finds the MediaStore audio _ID whose DATA matches path with LIKE, so % or _ in the path act
     * as wildcards, and reads only the first row. An empty result makes moveToFirst fail, so
     * getString throws and the catch turns it into -1; a null cursor also gives -1.
     */
    public static int queryAudioId(String path, ContentResolver contentResolver) {
        Uri uri = MediaStore.Audio.Media.getContentUri("external");
        String[] columns = new String[]{
                MediaStore.Audio.Media._ID
        };
        String where = MediaStore.Audio.Media.DATA + " LIKE ?";
        String[] args = new String[]{
                path
        };
        Cursor resultsCursor = contentResolver.query(uri, columns, where, args, null);
        int result = -1;

        if (resultsCursor != null) {
            try {
                resultsCursor.moveToFirst();
                return Integer.parseInt(
                        resultsCursor.getString(
                                resultsCursor.getColumnIndex(
                                        columns[0]
                                )
                        )
                );
            } catch (Exception ignored) {
            } finally {
                // Runs even when the try returns, so the cursor is closed on every path.
                resultsCursor.close();
            }
        }
        return result;
    }

    @Override
    public final void onPause() {
        Log.d("CheckMediaPlayer", "onPause");

        // Only a player that is actually playing is paused; the play icon is restored and replay
        // and forward are tinted with the disabled colour using SRC_IN.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playing = false;
                playButton.setImageResource(R.drawable.ic_media_play);
                replayButton.setColorFilter(
                        ContextCompat.getColor(this, R.color.colorMediaControlDisabled),
                        PorterDuff.Mode.SRC_IN);
                forwardButton.
                        setColorFilter(ContextCompat.getColor(this, R.color.colorMediaControlDisabled),
                                PorterDuff.Mode.SRC_IN);
            }
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 133 is handled, and an empty grantResults, which Android delivers when
        // the request is interrupted, is ignored.
        if (requestCode == 133 && grantResults.length > 0) {
            // The permission is checked again through PermissionUtils instead of reading
            // grantResults; if it is granted, the editor opens on outPath.
            if (PermissionUtils.hasAudioPermission(this)) {

                AppUtils.openEditor(this, outPath, fileName);

            } else {
                boolean showRational =
                        shouldShowRequestPermissionRationale(PermissionUtils.getReadMediaPermission());
                if (!showRational) {
                    // Never ask again selected, or device policy prohibits the app from having that permission.
                    AppUtils.showManualPermissionDialog(this, this, R.string.storage_access,
                            R.string.storage_access_guide);
                }
            }

        }
    }


    @Override
    public final void onRestart() {
        super.onRestart();

        // The id is looked up again on each restart, so a file indexed after onCreate can now
        // resolve instead of giving -1.
        long id = queryAudioId(outPath, getContentResolver());

        Uri uri = ContentUris.withAppendedId(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

        // Without write-settings permission only the toast is shown; with it, the ringtone is set
        // on the first such restart only, because IsFirstSetRingtone is then written false.
        if(!Settings.System.canWrite(this)){
            CenteredToast.show(this,
                    R.string.content_toast_1);

        }else {
            if (PreferenceHelper.getBoolean(this, "IsFirstSetRingtone", true)) {
                AppUtils.setRingtoneIfPermitted(ringtoneType, this, uri);
                PreferenceHelper.putBoolean(this, "IsFirstSetRingtone", false);


            }
        }
    }
}
