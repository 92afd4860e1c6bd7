/*
 * Plays a chosen video and extracts its audio track into an MP3 file. onCreate loads two
 * interstitials and checks media permission. It then reads the path, title and duration from the
 * launching intent, or from a shared or viewed URI resolved by resolveFilePath. initViews and
 * initListeners then wire the VideoView, seek bar and buttons. convertToMp3 picks an unused output
 * name, shows a progress dialog and runs FFmpegMergeTask with an ffmpeg-style argument list, and
 * openPlayAudio hands outPath, the name and shareVideo to ActivityPlayAudio. Lifecycle callbacks
 * share savedPosition, wasPaused and isPlaying to keep the playback position, and updatePlayButton
 * keeps the play icon and playIconUpdater in step with isPlaying.
 */
package com.wellatra.android.view.convert;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import ads.bridge.MultiTypeAdapter;
import app.ads.AdManager;
import app.ringtone.ui.FFmpegMergeTask;
import app.ui.SeekBarListener;
import app.ui.convert.ConvertButtonListener;
import app.ui.convert.ConvertTimeUpdater;
import app.ui.convert.MediaCompletionListener;
import app.ui.convert.VideoConvertCancelListener;
import app.ui.convert.VideoConvertRunnable;
import app.ui.convert.VideoPreparedListener;
import app.util.AppUtils;

/**
 * The onCompletion callback below pauses playback, rewinds to the start and restores the play icon
 * whenever it is invoked as a MediaPlayer completion listener.
 */
public class VideoConvertActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Read once in initListeners to draw the first time label.
     */
    public int currentPosition;
    public Dialog progressDialog;

    /**
     * Serves as the default duration when the intent lacks "video_duration" and as the seek target
     * after completion.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Absolute path of the MP3 chosen by convertToMp3; openPlayAudio reads it, so it must be set
     * before that call.
     */
    public String outPath;
    /**
     * Captured in onPause only while playing, then restored by onStart when wasPaused is set.
     */
    public int savedPosition;
    public ProgressBar progressBar;
    public ImageView playButton;
    public TextView progressNumberText;
    public VideoView videoView;
    /**
     * Created lazily by updatePlayButton and used only to schedule playIconUpdater.
     */
    public Handler progressHandler;
    /**
     * Posted on handler in initListeners and removed in onDestroy.
     */
    public VideoConvertRunnable progressRunnable;
    public String videoTitle = "";
    public boolean converting = false;
    public int videoDuration;
    public ConstraintLayout videoContainer;
    public TextView currentTimeText;
    public String videoPath;
    public TextView convertButton;
    /**
     * Reset to zero before each conversion starts.
     */
    public int convertProgress;
    public boolean wasPaused;
    public SeekBar seekBar;
    public ImageView backButton;

    public boolean isPlaying;

    public boolean shareVideo = false;
    public Handler handler;
    /**
     * Kept so resolveFilePath can fall back to the intent's data URI for a title.
     */
    public Intent intent;
    /**
     * Posted one second after playback is marked playing and removed when it stops.
     */
    public final VideoConvertRunnable playIconUpdater = new VideoConvertRunnable(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);

        // Two interstitials load with separate threshold and unit pairs; the clickThreshold15 pair
        // is the one shown on back press.
        AppCompatActivity activity = this;
        AdManager adManager = AdManager.getInstance(activity);
        adManager.loadInterstitial(adManager.clickThreshold18, adManager.adUnitId18);
        adManager = AdManager.getInstance(activity);
        adManager.loadInterstitial(adManager.clickThreshold15, adManager.adUnitId15);

        // Without permission, setup stops here with no views bound; request code 3 is matched in
        // onRequestPermissionsResult and onActivityResult.
        if (!PermissionUtils.hasVideoPermission(this)) {
            // Android 13 and later use READ_MEDIA_VIDEO, while older versions ask for read and
            // write external storage.
            if (PermissionUtils.isAndroid13OrNewer()) {
                PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 3);
            } else {
                PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
            return;
        }
        
        Intent intent = getIntent();
        this.intent = intent;
        if (intent == null) return;

        // Extras give the default path; share and view intents below can replace it.
        videoPath = intent.getStringExtra("path_video");
        videoTitle = getIntent().getStringExtra("title_video");
        videoDuration = this.intent.getIntExtra("video_duration", INITIAL_VALUE);
        String action = this.intent.getAction();
        String type = this.intent.getType();

        // Runs only when both action and MIME type are present: ACTION_SEND with a "video/" type
        // takes EXTRA_STREAM, otherwise the data URI is used if there is one.
        if (action != null && type != null) {
            if (action.equalsIgnoreCase(Intent.ACTION_SEND) && type.contains("video/")) {
                videoPath = this.intent.getExtras().get(Intent.EXTRA_STREAM).toString();
            } else if (this.intent.getData() != null) {
                videoPath = this.intent.getData().toString();
            }
            resolveFilePath();
        }

        // A missing or empty path skips view setup and posts VideoConvertRunnable code 2 on the
        // main looper after 300 ms.
        if (videoPath == null || videoPath.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(new VideoConvertRunnable(this, 2), 300);
        } else {
            initViews();
            initListeners();
        }
    }

    /**
     * Requires initViews to have run, since the buttons, container and seek bar are used without
     * null checks.
     */
    public final void initListeners() {
        backButton.setOnClickListener(new VideoConvertCancelListener(this, 0));
        convertButton.setOnClickListener(new ConvertButtonListener(this, 0));
        videoContainer.setOnClickListener(new ConvertButtonListener(this, 1));

        if (videoView != null) {
            // Draws the start label at once, using the duration from the intent.
            currentPosition = videoView.getCurrentPosition();
            updateTimeDisplay(currentPosition, videoDuration);
        }

        // new Handler() binds to the calling thread's looper, which is the main thread here.
        handler = new Handler();
        progressRunnable = new VideoConvertRunnable(this, 3);
        handler.post(progressRunnable);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(4, this));

        videoView.setOnCompletionListener(new MediaCompletionListener(this, 1));
    }

    /**
     * Reads activity.outPath, so it must run after convertToMp3 has set it, and finishes this
     * activity after starting the player.
     */
    public static void openPlayAudio(VideoConvertActivity activity, String fileName) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityPlayAudio.class);
        Bundle bundle = new Bundle();
        bundle.putString("out_path_convert", activity.outPath);
        bundle.putString("file_name_convert", fileName);
        bundle.putBoolean("isVideoShare", activity.shareVideo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    public final void convertToMp3(String filename) {
        // Android 11 and later write to the public ringtone directory.
        String ringtoneDir = PermissionUtils.isAndroid11OrNewer() ? StoragePaths.publicRingtoneDir : StoragePaths.ringtoneDir;
        File file = new File(ringtoneDir);
        boolean dirCreated = true;
        // If the directory is missing and cannot be created, a toast is shown and no dialog or
        // task starts.
        if (!file.exists() && !file.mkdirs()) dirCreated = false;
        if (!dirCreated) {
            CenteredToast.show(getApplicationContext(), R.string.err_merging_audio);
            return;
        } else {
            // Ensures an .mp3 suffix, e.g. "song" becomes ".../song.mp3".
            if (filename.endsWith(".mp3")) {
                outPath = file.getPath() + "/" + filename;
            } else {
                outPath = file.getPath() + "/" + filename + ".mp3";
            }
            File outputFile = new File(outPath);
            // On a clash it tries suffixes (1) to (100): "song.mp3" becomes "song(1).mp3", and
            // "song" becomes candidate "song(1)" with file "song(1).mp3". The chosen candidate
            // replaces filename, so the title tag and callback use it. If all 100 exist, outPath
            // stays at (100) with filename unchanged, and -y overwrites.
            if (outputFile.exists()) {
                int maxAttempts = 100;
                for (int i = 0; i < maxAttempts; i++) {
                    String candidate;
                    if (filename.endsWith(".mp3")) {
                        int extensionIndex = filename.lastIndexOf(".");
                        String baseName = filename.substring(0, extensionIndex);
                        candidate = baseName + "(" + (i + 1) + ").mp3";
                        outPath = file.getPath() + "/" + candidate;
                    } else {
                        candidate = filename + "(" + (i + 1) + ")";
                        outPath = file.getPath() + "/" + candidate + ".mp3";
                    }
                    File f = new File(outPath);
                    if (!f.exists()) {
                        filename = candidate;
                        break;
                    }
                }
            }
        }
        // The dialog cannot be cancelled by back or outside taps; only the cancel button wired at
        // the end of this method dismisses the work.
        progressDialog = new Dialog(VideoConvertActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(R.layout.layout_progress_loading_convert);
        progressDialog.setCancelable(false);
        progressNumberText = (TextView) progressDialog.findViewById(R.id.progress_number);
        progressBar = progressDialog.findViewById(R.id.progress);
        ImageView btnCancelConvert = progressDialog.findViewById(R.id.cancel_convert);
        progressDialog.show();

        // -y overwrites the output, -i names the input, two metadata tags set title and artist,
        // libmp3lame encodes at compression level 7, -vn drops the video stream, and the output
        // path comes last.
        List<String> arrays = new LinkedList<>();
        arrays.add("-y");
        arrays.add("-i");
        arrays.add(videoPath);
        arrays.add("-metadata");
        arrays.add("title=" + filename);
        arrays.add("-metadata");
        arrays.add("artist=" + getString(R.string.artist_file));
        arrays.add("-acodec");
        arrays.add("libmp3lame");
        arrays.add("-compression_level");
        arrays.add("7");
        arrays.add("-vn");
        arrays.add(outPath);

        String[] commands = arrays.toArray(new String[arrays.size()]);
        convertProgress = 0;
        // The task receives the arguments, the video duration and an h7_2 built with this activity
        // and the final filename.
        FFmpegMergeTask task = new FFmpegMergeTask(commands, videoDuration, new h7_2(25, this, filename));
        task.execute();

        btnCancelConvert.setOnClickListener(new VideoConvertCancelListener(this, 1));
    }

    /**
     * Tries three sources in order: a MediaStore query, then path rewriting in the catch, then the
     * finally fallback when neither succeeded.
     */
    public final void resolveFilePath() {
        if (videoPath != null && (videoPath.contains("content://") || videoPath.contains("file://"))) {
            boolean success = false;
            try {
                String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                Uri uri = Uri.parse(videoPath);
                ContentResolver resolver = getContentResolver();
                Cursor cursor = resolver.query(uri, projection, null, null, null);
                // A null cursor leaves success false, so the finally block derives path and title.
                if (cursor != null) {
                    try {
                        int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                        // With an empty cursor, getString throws and control moves to the catch
                        // fallback.
                        cursor.moveToFirst();
                        videoPath = cursor.getString(pathIndex);
                        videoTitle = cursor.getString(nameIndex);
                        success = true;
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // "/external" is swapped for the external storage root, e.g. "/external/x.mp4"
                // becomes the root plus "/x.mp4"; otherwise the path is cut from its last
                // "/storage". If getData is null the exception is swallowed, success stays false
                // and the finally fallback reparses the possibly rewritten path.
                try {
                    Uri parsedUri = Uri.parse(videoPath);
                    if (parsedUri != null) {
                        String uriPath = parsedUri.getPath();
                        if (uriPath.contains("/external")) {
                            videoPath = uriPath.replace("/external", Environment.getExternalStorageDirectory().getAbsolutePath());
                        } else {
                            videoPath = uriPath.substring(uriPath.lastIndexOf("/storage"));
                        }
                        videoTitle = intent.getData().getLastPathSegment();
                        success = true;
                    }
                } catch (Exception ignored) {}
            } finally {
                // Take the path and title from the URI itself when nothing else resolved it
                if (!success) {
                    try {
                        Uri parsedUri = Uri.parse(videoPath);
                        if (parsedUri != null) {
                            String pathname = parsedUri.getPath();
                            String lastSegment = parsedUri.getLastPathSegment();
                            // Cuts from the first "/storage", and the title drops its extension,
                            // e.g. "clip.mp4" gives "clip".
                            videoPath = pathname.substring(pathname.indexOf("/storage"));
                            videoTitle = lastSegment.substring(0, lastSegment.lastIndexOf("."));
                        }
                    } catch (Exception ignored) {}
                }
            }
            // Set for every URI input, whichever tier produced the path.
            shareVideo = true;
        }
    }

    public final void initViews() {
        videoContainer = findViewById(R.id.cst_video);
        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.img_play);
        seekBar = findViewById(R.id.seek_bar);
        currentTimeText = findViewById(R.id.current);
        backButton = findViewById(R.id.back);
        convertButton = findViewById(R.id.convert_video);

        // Strips the extension, e.g. "clip.mp4" gives "clip". A title with no dot makes substring
        // throw, which is swallowed and leaves it unchanged. A title already stripped loses its
        // last dotted part, e.g. "my.clip" gives "my".
        try {
            if (videoTitle != null && videoTitle.length() > 0) {
                videoTitle = videoTitle.substring(0, videoTitle.lastIndexOf("."));
            }
        } catch (Exception ignored) {
        }
        int res = AppUtils.sumDimensions(this, R.dimen.dimen_8);
        seekBar.setPadding(res, 0, res, 0);

        // The prepared listener is attached after the URI is set.
        if (videoPath != null && videoView != null) {
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            attachPreparedListener();
        }
    }

    /**
     * Called from several lifecycle points, each time registering a fresh VideoPreparedListener in
     * place of the last; failures are ignored.
     */
    public final void attachPreparedListener() {
        if (videoView == null) return;
        try {
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
        } catch (Exception ignored) {
        }
    }

    /**
     * Splits milliseconds into hours mod 24, minutes mod 60, seconds mod 60 and the tenths digit:
     * 3,723,456 ms gives 1 h, 2 min, 3 s and tenth 4.
     */
    public final void updateTimeDisplay(int currentTime, int totalDuration) {
        int totalMilliseconds = totalDuration / 100 % 10;
        int totalSecondsRemainder = totalDuration / 1000 % 60;
        int totalMinutesRemainder = totalDuration / 60000 % 60;
        int totalHoursRemainder = totalDuration / 3600000 % 24;
        int currentMilliseconds = currentTime / 100 % 10;
        int currentSecondsRemainder = currentTime / 1000 % 60;
        int currentMinutesRemainder = currentTime / 60000 % 60;
        int currentHoursRemainder = currentTime / 3600000 % 24;

        // runOnUiThread lets this be called from any thread. ConvertTimeUpdater takes the values
        // in this exact mixed order, so reordering swaps labels.
        runOnUiThread(new ConvertTimeUpdater(this, totalHoursRemainder, currentMinutesRemainder, currentSecondsRemainder, currentMilliseconds, totalMinutesRemainder, totalSecondsRemainder, totalMilliseconds, currentHoursRemainder));
    }

    @Override
    public final void onBackPressed() {
        AdManager adManager = AdManager.getInstance(this);
        // super.onBackPressed is not called; the clickThreshold15 interstitial is shown with a
        // MultiTypeAdapter callback.
        adManager.showInterstitial(this, adManager.clickThreshold15, new MultiTypeAdapter(27, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null) {
            // Only a playing video is paused; wasPaused makes the next onStart restore
            // savedPosition.
            if (videoView.isPlaying()) {
                attachPreparedListener();
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
                isPlaying = false;
                wasPaused = true;
                updatePlayButton();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // videoView is still null while waiting for permission or without a path.
        if (videoView == null) return;
        // On a first start the player starts, seeks to 50 ms and pauses, leaving it paused near
        // the beginning.
        if (!wasPaused) {
            attachPreparedListener();
            videoView.start();
            videoView.seekTo(50);
            videoView.pause();
        } else {
            videoView.seekTo(savedPosition);
            wasPaused = false;
        }
        updatePlayButton();
    }

    public final void updatePlayButton() {
        if (isPlaying) {
            playButton.setImageResource(R.drawable.ic_pause_video);
            if (progressHandler == null) {
                progressHandler = new Handler();
            }
            // Removing before posting keeps at most one pending playIconUpdater.
            progressHandler.removeCallbacks(playIconUpdater);
            progressHandler.postDelayed(playIconUpdater, 1000L);
        } else {
            if (progressHandler != null) {
                progressHandler.removeCallbacks(playIconUpdater);
            }
            // The play icon is forced visible in case it was hidden during playback.
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.ic_play_video);
        }
    }

    @Override
    public final void onDestroy() {
        if (videoView != null) {
            videoView.resume();
            videoView.stopPlayback();
            videoView.destroyDrawingCache();
            // Nulling the view makes the null checks in later callbacks skip it.
            videoView = null;
        }
        if (handler != null) {
            // Stops the repeating progressRunnable once the activity is gone.
            VideoConvertRunnable videoConvertRunnable = progressRunnable;
            if (videoConvertRunnable != null) {
                handler.removeCallbacks(videoConvertRunnable);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // No state is stored; only the prepared listener is re-registered.
        if (videoView != null) {
            attachPreparedListener();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On grant, resolveFilePath works on whatever videoPath already holds, then views are
        // built, or VideoConvertRunnable code 0 is posted if the path is empty; denial finishes.
        if (requestCode == 3) {
            if (PermissionUtils.hasVideoPermission(this)) {
                resolveFilePath();
                if (videoPath != null && !videoPath.isEmpty()) {
                    initViews();
                    initListeners();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new VideoConvertRunnable(this, 0), 300);
                }
            } else finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (videoView != null) {
            attachPreparedListener();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // On grant the activity finishes and relaunches with the same intent, with transitions
            // disabled, so onCreate reparses it with permission; denial just finishes.
            if (PermissionUtils.hasVideoPermission(this)) {
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (videoView != null) {
            // Rewinds to INITIAL_VALUE and marks playback stopped so updatePlayButton shows the
            // play icon and cancels playIconUpdater.
            videoView.pause();
            isPlaying = false;
            videoView.seekTo(INITIAL_VALUE);
            updatePlayButton();
        }
    }
}
