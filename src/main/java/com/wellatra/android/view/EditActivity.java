/*
 * Runs a screen that loads one audio file, draws its waveform with two draggable markers, plays
 * it, and writes a cut copy with FFmpeg. onCreate checks the media permission, then initFromIntent
 * resolves the source path, builds the views in setupViews and hands the path to prepareSource,
 * which either converts the file to a temporary WAV or goes straight to loadAudio and its worker
 * threads. Marker, waveform, button and text-field callbacks all change the shared pixel state
 * (mStartPos, mEndPos, mOffset, mMaxPos) and then call updateDisplay, which redraws the waveform
 * and repositions the markers. Saving begins at the save button, which computes the output length
 * and opens a convert dialog. saveRingtone cuts the selection, afterSavingRingtone and
 * saveWithSpeed can run further FFmpeg passes for fades and tempo, and onSaveSuccess registers the
 * result and may set it as the ringtone or alarm.
 */
package com.wellatra.android.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.ActivityTask;
import androidx.core.content.ContextCompat;
import android.os.VibrationEffect;
import com.google.android.gms.internal.measurement.FadeSettings;
import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.maker.MarkerView;
import com.wellatra.android.maker.WaveformView;
import com.wellatra.android.utility.CustomSpinner;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import app.dialog.ConvertDialog;
import app.audio.SearchTextWatcher;
import callback.ActionCallback;
import j8.MarkerListener;
import j8.WaveformListener;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;
import app.ui.SeekBarListener;
import app.ui.TypeSpinnerAdapter;
import audio.SoundFile;
import app.ads.AdManager;
import app.db.PromoDatabaseHelper;
import com.wellatra.android.utility.EventTrackingManager;
import app.util.AppUtils;
import app.ringtone.ui.FFmpegMergeTask;
import ads.bridge.MediaLoader;
import ads.bridge.MultiTypeAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class EditActivity extends AppCompatActivity implements WaveformListener,
        MarkerListener, View.OnClickListener, TextView.OnEditorActionListener {
    public static int trimLength;
    public static int savedFadeIn;
    public static int savedFadeOut;
    public static int editMode;

    /**
     * Page codes sent as the "page" extra to CreatedActivity by openCreatedPage: 1 for a plain
     * audio save, 3 for a ringtone, 5 for an alarm.
     */
    private static final int CREATED_AUDIO_PAGE = 1;
    private static final int CREATED_RING_PAGE = 3;
    private static final int CREATED_ALARM_PAGE = 5;

    /**
     * Set from the "isRecord" intent extra; when true, the back button asks for confirmation
     * through showDiscardDialog instead of finishing at once.
     */
    public boolean mIsRecord;
    public WaveformView mWaveformView;
    public LinearLayout mLinearZoom;
    public MarkerView mStartMarker;
    public MarkerView mEndMarker;
    public EditText mStartEdit;
    public EditText mEndEdit;
    public TextView mStartTextView;
    public TextView mEndTextView;
    public ImageView mPlayButton;
    public ImageView mRewindButton;
    public ImageView mForwardButton;
    public Button mSaveButton;
    /**
     * Main-thread handler for short delayed UI tasks, such as the marker tasks from updateDisplay
     * and onMarkerTouchUp and the task after a configuration change, and for reporting player
     * errors from prepareMediaPlayer.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Drag state: mTouchStart is the finger x when a drag began, and the mTouchInitial fields hold
     * the positions at that moment. Each move applies the total delta to those saved values, so
     * small per-event steps do not add up rounding errors.
     */
    public boolean mTouchDragging;
    public boolean mMarkerDragging;
    public float mTouchStart;
    public int mTouchInitialOffset;
    public int mTouchInitialStartPos;
    public int mTouchInitialEndPos;
    /**
     * mOffset is the waveform's current scroll in pixels; mOffsetGoal is the target that
     * updateDisplay eases it toward; mFlingVelocity shrinks by 80 on each pass after a fling.
     */
    public int mOffset;
    public int mOffsetGoal;
    public int mFlingVelocity;
    /**
     * Playback window in milliseconds, set by onPlay from the chosen start pixel and the
     * selection.
     */
    public int mPlayStartMsec;
    public int mPlayEndMsec;

    public PromoDatabaseHelper mDbHelper;

    /**
     * mWidth is the waveform's measured width, cached by waveformDraw. mMaxPos is the waveform
     * length in pixels at the current zoom level, and mStartPos and mEndPos are the selection
     * edges in the same units. All of them must be re-read whenever the zoom changes.
     */
    public int mWidth;
    public int mMaxPos;
    public int mStartPos;
    public int mEndPos;
    /**
     * Whether each marker is currently shown. updateDisplay sets alpha 0 on a marker that scrolls
     * past the left edge and posts a delayed task when it comes back in range, checking these
     * flags so each change happens once per crossing.
     */
    public boolean mStartVisible;
    public boolean mEndVisible;
    /**
     * Reset to -1 whenever the views or the waveform are set up.
     */
    public int mLastDisplayedStartPos;
    public int mLastDisplayedEndPos;
    /**
     * mIsPlaying drives the play button icon and the playback branch of updateDisplay. When
     * mKeepPlaying is false, calling onPlay on a playing file pauses it instead.
     */
    public boolean mIsPlaying;
    public boolean mKeepPlaying;
    /**
     * Set in afterSavingRingtone from the measured length of the saved file.
     */
    public int mTotalSeconds;

    public TextView mTimeCut;
    public TextView mTimecounter;

    public TextView mToobarTitle;
    public long mStartTime;

    public FrameLayout mFrameHow;
    public FrameLayout mGuideHelpFrame;
    public ImageView mImgHowUse;
    public ConstraintLayout helpLayout;
    public Animation helpAnimation;

    public TextView mTxtProgress;
    public TextView mTxtTotalTime;

    public SeekBar mSeekBar;

    public ImageView mIconType;
    public ImageView mTypeReset;
    public ImageView mIconReset;

    /**
     * Speed factor chosen from the "set_value_speed" index: 1 gives 0.5, 2 gives 1.0, 3 gives
     * 1.25, 4 gives 1.5 and 5 gives 2.0. It is used both for playback and for the tempo pass of a
     * save.
     */
    public double mValueSpeed;
    public int speedIndex;
    public Intent intent;
    public LinearLayout llTotalTime;
    public CustomSpinner spnType;
    public TypeSpinnerAdapter mTypeSpinner;

    public FadeSettings prefs;
    public ConvertDialog convertDialog;
    public FFmpegMergeTask mergeTask;

    /**
     * The single MediaPlayer. It is null until prepareMediaPlayer runs and again after onDestroy,
     * and onPlay replaces it with a player on the temporary WAV when the source is a .wma file.
     */
    public MediaPlayer mmedia;
    public SoundFile mSoundFile;
    public boolean mTimerRunning;
    public boolean playedToEnd;

    public Dialog progressDialog;
    public Dialog saveDialog;
    public ProgressBar mProgressBar;
    /**
     * Keeps updateDisplay from showing the start and end time labels until dismissProgressDialog
     * clears it after loading.
     */
    public boolean mLoadingKeepGoing;
    public boolean hideLabels = true;

    public File sourceFile;
    public File outputFile;
    public String sourcePath;
    public String mFileName;
    public String title;
    public String fileExtension;
    /**
     * Path of the WAV that prepareSource asks FFmpeg to write in the app's external files folder;
     * onPlay plays this file instead of a .wma source.
     */
    public String tempWavPath;
    /**
     * True when launched with "was_get_content_intent"; onSaveSuccess then skips the counters,
     * ringtone, alarm and result-page steps and goes to finishAfterSave.
     */
    public boolean fromContentIntent;
    /**
     * Source length in milliseconds from MediaMetadataRetriever. A value of 20 000 or less makes
     * setupViews start at zoom level 2, and the value is passed to the WAV conversion task.
     */
    public long totalDurationMs;
    /**
     * Save type that onSaveSuccess acts on: 3 for a ringtone, 1 for an alarm, 0 or 4 for plain
     * audio.
     */
    public int ringtoneType;
    /**
     * Output length in whole seconds, computed by onClick before a save; saveRingtone passes it to
     * the FFmpeg task as the expected duration.
     */
    public int getDurationTotal;

    /**
     * Screen density and the marker paddings derived from it in setupViews.
     */
    public float density;
    public int leftPadding;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;

    public boolean canWriteSettings = false;
    public boolean justDecodeDone = false;
    /**
     * Set by prepareSource when the file is converted first or when its path ends in .mp3.
     */
    public boolean usePrivateTemp = false;
    public int mDecodeProgress = 0;

    /**
     * Fade state for playback. startFade sets fadeVolume to 0 for a fade-in or 1 for a fade-out
     * and hands the step size to a VolumeFadeTimer.
     */
    public VolumeFadeTimer fadeTimer;
    public boolean fadeInStarted = false;
    public boolean isVolumeFading = true;
    public boolean fadeOutStarted = false;
    public boolean fadeInDone = false;
    public boolean fadeOutDone = false;
    public boolean isModified;
    public boolean omitFeatureActive;
    public long lastProgressTime;
    public float fadeVolume = 0.0f;

    /**
     * Three runnables of one class, told apart by the number passed in. Kind 0 is posted 100 ms
     * after initFromIntent starts, and kinds 1 and 2 are posted by onPlay each time playback
     * starts.
     */
    public final PlaybackFadeRunnable startDelayRunnable = new PlaybackFadeRunnable(this, 0);
    public final Handler uiHandler = new Handler();
    public final PlaybackFadeRunnable fadeUpdateRunnable = new PlaybackFadeRunnable(this, 1);
    public final PlaybackFadeRunnable progressUpdateRunnable = new PlaybackFadeRunnable(this, 2);
    /**
     * Button listeners of one class, told apart by number; the mark-start and mark-end labels
     * share kind 4.
     */
    public final EditActionClickListener mOnPlayClickedListener = new EditActionClickListener(this, 1);
    public final EditActionClickListener mOnRewindClickedListener = new EditActionClickListener(this, 2);
    public final EditActionClickListener mOnForwardClickedListener = new EditActionClickListener(this, 3);
    public final EditActionClickListener mOnMarkStartListener = new EditActionClickListener(this, 4);
    /**
     * A single watcher instance attached to both time fields.
     */
    public final SearchTextWatcher mTextWatcher = new SearchTextWatcher(4, this);

    /**
     * Record which time field the user edited. onEditorAction uses them to decide which marker to
     * move and then clears both; mResetPos is set whenever a position is typed or nudged.
     */
    public boolean mStartHasFocus = false;
    public boolean mEndHasFocus = false;
    public boolean mResetPos = false;
    /**
     * Zoom level read before a configuration change rebuilds the views, kept for the task posted
     * afterward.
     */
    public int savedZoomLevel;
    public int touchCount;

    /**
     * Dispatches on the request code, after setting canWriteSettings to true for any result. Code
     * 2 goes straight to finishAfterSave. Code 3 reruns the setup from onCreate once the media
     * permission is granted, then reaches the code-1 check and returns. Code 1 is a picked audio
     * item whose file path is read from the DATA column.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        canWriteSettings = true;
        if (requestCode == 2) {
            finishAfterSave();
            return;
        }
        if (requestCode == 3) {
            // Permission đã cấp, chạy lại đầy đủ như onCreate
            if (PermissionUtils.hasAudioPermission(this)) {
                // The path is taken from the launch intent kept in the field, not from dataIntent.
                sourcePath = intent.getData() != null ? intent.getData().toString() : null;
                resolveSourcePath();
                setupViews();
                if (!AppUtils.isBlankOrNull(sourcePath)) {
                    prepareSource(sourcePath);
                } else {
                    Toast.makeText(this, R.string.read_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                finish();
            }
        }
        // Only code 1 continues past here, and a cancelled or empty result closes the screen.
        if (requestCode != 1) {
            return;
        }
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (dataIntent == null) {
            finish();
            return;
        }
        Uri contentUri = dataIntent.getData();
        String contentPath;
        Cursor contentCursor = managedQuery(contentUri, null, "", null, null);
        // With no rows the path is set to null before loadAudio runs; otherwise the first row's
        // DATA column is used.
        int contentCount = contentCursor.getCount();
        switch (contentCount) {
            case 0:
                contentPath = null;
                break;
            default:
                contentCursor.moveToFirst();
                int factor = contentCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                contentPath = contentCursor.getString(factor);
        }

        sourcePath = contentPath;
        loadAudio();

    }

    /**
     * The save button stores "is_click_cancel_popup_permission". From then on, back shows an
     * interstitial and returns without finishing here. Otherwise a recording asks for confirmation
     * before it is discarded, and any other file stops playback and the screen closes.
     */
    @Override
    public final void onBackPressed() {
        if (SharedPrefs.getInstance(this).getBoolean("is_click_cancel_popup_permission", false)) {
            AdManager.getInstance(EditActivity.this).showInterstitial(EditActivity.this,
                    AdManager.getInstance(EditActivity.this).clickThreshold12, new MultiTypeAdapter(22, this));
            return;
        }
        if (mIsRecord) {
            showDiscardDialog();
        } else {
            if (mmedia != null) {
                mmedia.stop();
            }
            finish();
        }
    }

    /**
     * Showing confirmation dialog before discarding the recorded file
     */
    public final void showDiscardDialog() {
        // Playback is paused before the dialog opens.
        if (mIsPlaying) {
            pausePlayback();
        }


        // A non-cancelable dialog with no title whose width is the screen width minus 100 pixels,
        // so only its two buttons close it.
        Dialog myAlert = new Dialog(this);
        myAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (myAlert.getWindow() != null) {
            myAlert.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        myAlert.setCancelable(false);

        View view1 = getLayoutInflater().inflate(R.layout.dialog_recording_confirm_discard, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(AppUtils.getScreenSize(EditActivity.this).x - 100, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        myAlert.setContentView(view1, params);

        TextView btnOk = (TextView) myAlert.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) myAlert.findViewById(R.id.btn_cancel);

        // Listeners are attached and the dialog is shown only while it is not already showing.
        if (!myAlert.isShowing()) {
            btnOk.setOnClickListener(new com.google.android.material.snackbar.a_2(8, EditActivity.this, myAlert));

            btnCancel.setOnClickListener(new DismissClickListener(myAlert, 12));

            myAlert.show();
        }

    }

    /**
     * Inits GUI components and registers event receivers for button presses, etc.
     * Leaves the GUI ready for user input without loading the source file.
     */
    public final void setupViews() {

        // Everything runs inside one try, so the first lookup or call that throws stops the rest
        // of the setup with only a printed stack trace, and the later listeners and marker setup
        // are skipped.
        try {

        // Index 2 maps to speed 1.0 in updateSpeed, so every setup, including the one after a
        // rotation, resets playback to normal speed. commit writes synchronously.
        prefs = new FadeSettings(EditActivity.this);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putInt("set_value_speed", 2);
        editor.commit();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        // At density 2.0 this gives 32 px on the left, 156 px on the right and 20 px at top and
        // bottom; updateDisplay uses these values to place the markers and labels.
        leftPadding = (int) (16.0f * density);
        rightPadding = (int) (78.0f * density);
        topPadding = (int) (density * 10.0f);
        bottomPadding = topPadding;


        mLinearZoom = (LinearLayout) findViewById(R.id.ll_zoom);
        mStartEdit = (EditText) findViewById(R.id.starttext1);
        mStartEdit.setOnEditorActionListener(this);
        mStartEdit.addTextChangedListener(mTextWatcher);

        mEndEdit = (EditText) findViewById(R.id.endtext1);
        mEndEdit.setOnEditorActionListener(this);
        mEndEdit.addTextChangedListener(mTextWatcher);

        mPlayButton = (ImageView) findViewById(R.id.play);
        mPlayButton.setOnClickListener(mOnPlayClickedListener);
        mRewindButton = (ImageView) findViewById(R.id.rew);
        mRewindButton.setOnClickListener(mOnRewindClickedListener);
        mForwardButton = (ImageView) findViewById(R.id.ffwd);
        mForwardButton.setOnClickListener(mOnForwardClickedListener);
        mSaveButton = (Button) findViewById(R.id.save_after_cutter);
        mSaveButton.setOnClickListener(this);

        mToobarTitle = findViewById(R.id.toolbar);
        if (!AppUtils.isBlankOrNull(title)) {
            mToobarTitle.setText(title);
        }
        mTimeCut = findViewById(R.id.timeCut);
        ImageView imgBack = findViewById(R.id.back);
        String imgBackLang = Locale.getDefault().getLanguage();
        if (imgBackLang.equals("ar")) {
            imgBack.setRotation(0);
        }
        imgBack.setOnClickListener(new EditClickHandler(this, 0));
        mFrameHow = findViewById(R.id.lbl_guide);
        mFrameHow.setOnClickListener(new EditClickHandler(this, 1));


        mIconType = (ImageView) findViewById(R.id.action_fade);
        mIconType.setOnClickListener(new EditClickHandler(this, 2));

        ImageView icRest = findViewById(R.id.lbl_img_omit);

        mTypeReset = (ImageView) findViewById(R.id.action_reset);
        mTypeReset.setOnClickListener(new com.google.android.material.snackbar.a_2(7, this, icRest));
        llTotalTime = findViewById(R.id.lbl_total_time);
        spnType = (CustomSpinner) findViewById(R.id.spn_type);
        mTypeSpinner = new TypeSpinnerAdapter(EditActivity.this, new EditResetTask(this, icRest));
        spnType.setSpinnerEventsListener(new ActionCallback(17, this));
        spnType.setAdapter(mTypeSpinner);

        ImageView iconAddStart = (ImageView) findViewById(R.id.increasetimestar);

        ImageView iconMinusStart = (ImageView) findViewById(R.id.reducetimestar);

        ImageView iconAddEnd = (ImageView) findViewById(R.id.increasetimeend);

        ImageView iconMinusEnd = (ImageView) findViewById(R.id.reducetimeend);

        iconAddStart.setOnClickListener(this);
        iconMinusStart.setOnClickListener(this);
        iconAddEnd.setOnClickListener(this);
        iconMinusEnd.setOnClickListener(this);

        mSeekBar = (SeekBar) findViewById(R.id.timeline);
        mTxtProgress = (TextView) findViewById(R.id.progress);
        mTxtTotalTime = (TextView) findViewById(R.id.timeSong);

        TextView mMarkStart = (TextView) findViewById(R.id.mark_start);
        mMarkStart.setOnClickListener(mOnMarkStartListener);
        TextView mEndMark = (TextView) findViewById(R.id.mark_end);
        mEndMark.setOnClickListener(mOnMarkStartListener);

        // Sets the play icon and control tints to match mIsPlaying before the waveform exists.
        enableDisableButtons();

        mWaveformView = (WaveformView) findViewById(R.id.waveform);
        mWaveformView.setColorLinePaint(true);
        mWaveformView.setListener(this);
        // Files of 20 seconds or less start at zoom level 2.
        if (totalDurationMs <= 20 * 1000) {
            mWaveformView.setZoomDefault(2);
        }

        LinearLayout zoomIn = findViewById(R.id.zoomIn);
        LinearLayout zoomOut = findViewById(R.id.zoomOut);
        zoomIn.setOnClickListener(new EditClickHandler(this, 3));
        zoomOut.setOnClickListener(new EditClickHandler(this, 4));

        mStartTextView = (TextView) findViewById(R.id.timeStar);
        mEndTextView = (TextView) findViewById(R.id.timeEnd);

        // These values are reset before the sound file is attached; -1 differs from any real
        // position.
        mMaxPos = 0;
        mLastDisplayedStartPos = -1;
        mLastDisplayedEndPos = -1;

        mSeekBar.setOnSeekBarChangeListener(new SeekBarListener(2, this));

        // On a rebuild, such as after a rotation, the sound file that is already loaded is
        // attached to the new waveform view, and mMaxPos is re-read at its zoom level.
        if (mSoundFile != null && mWaveformView.soundFile == null) {
            mWaveformView.setSoundFile(mSoundFile);
            mWaveformView.setDensity(density);
            int[] lengths = mWaveformView.lenByZoomLevel;
            mMaxPos = lengths != null ? lengths[mWaveformView.zoomLevel] : 0;
        }
        mStartMarker = (MarkerView) findViewById(R.id.startmarker);
        mStartMarker.setListener(this);
        // Both markers stay invisible until setupWaveform shows them.
        mStartMarker.setVisibility(View.INVISIBLE);
        mStartMarker.setAlpha(255);
        mStartMarker.setFocusable(true);
        mStartMarker.setFocusableInTouchMode(true);
        mStartVisible = true;

        mEndMarker = (MarkerView) findViewById(R.id.endmarker);
        mEndMarker.setListener(this);
        mEndMarker.setAlpha(255);
        mEndMarker.setVisibility(View.INVISIBLE);
        mEndMarker.setFocusable(true);
        mEndMarker.setFocusableInTouchMode(true);
        mEndVisible = true;

        // Only the end marker gets its touch listener here; setupWaveform sets the start marker's
        // listener.
        mEndMarker.setOnTouchListener(new EditTouchListener(this, 0));

        updateDisplay();

        helpLayout = (ConstraintLayout) findViewById(R.id.cst_guide_help);
        mImgHowUse = (ImageView) findViewById(R.id.img_guide_help);
        mGuideHelpFrame = (FrameLayout) findViewById(R.id.ll_guide_help);

        mImgHowUse.setOnClickListener(new EditClickHandler(this, 5));

        }

        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Handles the save button and the four 0.1 s nudge buttons. Both fields and the file length
     * are parsed before the switch. While the waveform is not initialized, formatPixels returns an
     * empty string, the parse throws, and the catch turns every click into a no-op.
     */
    @Override
    public void onClick(View v) {
        try {
        String sTimeStart = mStartEdit.getText().toString();
        String sTimeEnd = mEndEdit.getText().toString();

        Double maxD = Double.parseDouble(formatPixels(mMaxPos));

        switch (v.getId()) {
            case R.id.save_after_cutter:

                // Setting this flag changes what onBackPressed does from now on.
                SharedPrefs.getInstance(this).putBoolean("is_click_cancel_popup_permission", true);
                // The button is disabled at once, and a CallbackTimer on it is started after the
                // dialog or toast.
                mSaveButton.setEnabled(false);
                double startTime = mWaveformView.pixelsToSeconds(mStartPos);
                double endTime = mWaveformView.pixelsToSeconds(mEndPos);
                double maxTime = mWaveformView.pixelsToSeconds(mMaxPos);

                if (mTypeSpinner.editSelected) {
                    // Trim mode saves only the selection. With start 10 s and end 40 s,
                    // (int)(30.5) gives 30. In remove mode the whole length minus the selection is
                    // saved: with a 180 s file, (int)(180 - 30 + 0.5) gives 150. Only a positive
                    // result opens the convert dialog.
                    getDurationTotal = (int) (endTime - startTime + 0.5);
                } else
                    getDurationTotal = (int) (maxTime - (endTime - startTime) + 0.5);

                if (getDurationTotal > 0) {
                    showConvertDialog();
                } else {
                    CenteredToast.show(this, R.string.too_small_error);
                }

                new app.ui.CallbackTimer(mSaveButton).start();

                break;
            case R.id.reducetimestar:
                mResetPos = true;
                // Moves the start back by 0.1 s while it is above zero, e.g. 12.30 becomes 12.20.
                // The pixel position is parsed from the reformatted text, so the marker matches
                // the field exactly.
                if (Double.parseDouble(sTimeStart) > Double.parseDouble("0.0")) {
                    mStartEdit.setText(formatSeconds(Double.parseDouble(sTimeStart) - 0.1));
                    mStartPos = mWaveformView.secondsToPixels(Double.parseDouble(mStartEdit.getText().toString()));

                    updateDisplay();
                    vibrate();
                }

                break;
            case R.id.reducetimeend:
                mResetPos = true;
                if (Double.parseDouble(sTimeEnd) > Double.parseDouble("0.0")) {
                    // Keep the end point within the audio length
                    double dEndPoint = Double.parseDouble(sTimeEnd);

                    if (dEndPoint > maxD) {
                        dEndPoint = maxD;
                    }

                    // For example, a field reading 200 on a 180 s file is first pulled to 180 and
                    // then becomes 179.90.
                    mEndEdit.setText(formatSeconds(dEndPoint - 0.1));
                    mEndPos = mWaveformView.secondsToPixels(Double.parseDouble(mEndEdit.getText().toString()));

                    updateDisplay();
                    vibrate();
                }

                break;
            case R.id.increasetimestar:
                mResetPos = true;
                // Moves the start forward by 0.1 s only while it is below the file length.
                if (Double.parseDouble(sTimeStart) < maxD) {
                    mStartEdit.setText(formatSeconds(Double.parseDouble(sTimeStart) + 0.1));
                    mStartPos = mWaveformView.secondsToPixels(Double.parseDouble(mStartEdit.getText().toString()));

                    updateDisplay();
                    vibrate();
                }

                break;
            case R.id.increasetimeend:
                mResetPos = true;
                // Moves the end forward by 0.1 s only while the field is below the file length.
                if (Double.parseDouble(sTimeEnd) < maxD) {

                    mEndEdit.setText(formatSeconds(Double.parseDouble(sTimeEnd) + 0.1));
                    mEndPos = mWaveformView.secondsToPixels(Double.parseDouble(mEndEdit.getText().toString()));

                    updateDisplay();
                    vibrate();
                }
                break;

            default:
                break;
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    // Call vibration
    public final void vibrate() {
        // One 100 ms pulse after each nudge. API 26 and later take a VibrationEffect, and older
        // versions take the plain duration.
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100L);
        }
    }

    /**
     * Shows pause and white rewind and forward tints while playing, and play with disabled tints
     * otherwise. The seek bar is made visible when playback starts and left as it is on pause.
     */
    public final void enableDisableButtons() {
        if (mIsPlaying) {
            mPlayButton.setImageResource(R.drawable.ic_media_pause);
            mRewindButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            mForwardButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            mSeekBar.setVisibility(View.VISIBLE);
        } else {
            mPlayButton.setImageResource(R.drawable.ic_media_play);
            mRewindButton.setColorFilter(ContextCompat.getColor(this, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
            mForwardButton.setColorFilter(ContextCompat.getColor(this, R.color.colorMediaControlDisabled), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void resolveSourcePath() {
        if (sourcePath == null) {
            return;
        }
        if (sourcePath.contains("content://") || sourcePath.contains("file://")) {
            boolean hasResolved = true;
            try {
                String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
                ContentResolver resolver = getContentResolver();
                Uri uri = Uri.parse(sourcePath);
                Cursor cursor = resolver.query(uri, columns, null, null, null);
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        int columnIndex2 = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                        // Only the first row is read.
                        cursor.moveToFirst();
                        sourcePath = cursor.getString(columnIndex);
                        title = cursor.getString(columnIndex2);
                    } finally {
                        cursor.close();
                    }
                } else {
                    hasResolved = false;
                }
            } catch (Exception e) {
                try {
                    Uri uri = Uri.parse(sourcePath);
                    String uriPath = uri.getPath();
                    // For example, "/external/audio/media/42" becomes the external storage folder
                    // followed by "/audio/media/42". A path holding neither part makes
                    // substring(-1) throw, and the inner catch marks the URI as unresolved.
                    if (uriPath.contains("/external")) {
                        sourcePath = uriPath.replace("/external", Environment.getExternalStorageDirectory().getAbsolutePath());
                    } else {
                        sourcePath = uriPath.substring(uriPath.lastIndexOf("/storage"));
                    }
                    title = intent.getData().getLastPathSegment();
                } catch (Exception ex) {
                    hasResolved = false;
                }
            } finally {
                // The last fallback runs only when both earlier steps failed. The title drops the
                // extension, so "song.mp3" gives "song", and any exception here leaves the fields
                // as they were.
                if (!hasResolved) {
                    try {
                        Uri uri = Uri.parse(sourcePath);
                        if (uri != null) {
                            String path = uri.getPath();
                            String name = uri.getLastPathSegment();
                            sourcePath = path.substring(path.indexOf("/storage"));
                            title = name.substring(0, name.lastIndexOf("."));
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Starts playback from a pixel position, or pauses when already playing and mKeepPlaying is
     * off. It is synchronized like updateDisplay and pausePlayback, so only one of them changes
     * the player state at a time.
     */
    public final synchronized void onPlay(int startPosition) {

        if (mIsPlaying && !mKeepPlaying) {
            pausePlayback();
            return;
        }
        if (mmedia == null) {
            // Not initialized yet
            return;
        }

        String manufacturer = Build.MANUFACTURER;

        // if file is a wma, then it loads the wav file instead
        if (sourcePath.endsWith(".wma")) {
            // For a .wma source, the current player is released and replaced by one on the
            // converted WAV each time play is pressed; a failed prepare only shows a toast.
            mmedia.release();
            mmedia = new MediaPlayer();
            try {
                mmedia.setDataSource(tempWavPath);
                mmedia.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mmedia.prepare();
            } catch (IOException e) {
                CenteredToast.show(this, R.string.play_error);
            }
            if (!mmedia.isPlaying() && manufacturer.equals("vsmart")) {
                CenteredToast.show(this, R.string.play_error);
            }
        }

        try {
            mPlayStartMsec = mWaveformView.pixelsToMillisecs(startPosition);

            // The stop point depends on where play starts: before the selection it is the
            // selection start, after it the end of the file, inside it the selection end. For a
            // 100 to 400 px selection, starting at 50 px stops at 100 px.
            if (startPosition < mStartPos) {
                mPlayEndMsec = mWaveformView.pixelsToMillisecs(mStartPos);
            } else if (startPosition > mEndPos) {
                mPlayEndMsec = mWaveformView.pixelsToMillisecs(mMaxPos);
            } else {
                mPlayEndMsec = mWaveformView.pixelsToMillisecs(mEndPos);
            }

            mmedia.setOnCompletionListener(new MediaCompletionListener(this, 0));

            // Both fade flags are cleared on every start.
            mIsPlaying = true;
            fadeInStarted = false;
            fadeOutStarted = false;

            mmedia.seekTo(mPlayStartMsec);
            mmedia.start();

            // Both runnables are posted again on every start.
            uiHandler.post(progressUpdateRunnable);
            // handler to set the volume of fade-in/fade-out
            uiHandler.post(fadeUpdateRunnable);

            updateDisplay();
            enableDisableButtons();
            updateSpeed();
        } catch (Exception e) {
            showErrorDialog(getResources().getText(R.string.play_error), e);
            finish();
        }
    }

    /**
     * Pauses playback and opens the non-cancelable save dialog, seeded with the title, or with a
     * single space when there is none. The dialog is given a Message whose target is a handler
     * made for this activity; onRestart later reads that message and the selected type back from
     * the dialog.
     */
    public final void showConvertDialog() {
        if (mIsPlaying) {
            pausePlayback();
        }

        String prefix;
        if (AppUtils.isBlankOrNull(title)) {
            prefix = " ";
        } else {
            prefix = title;
        }

        Message message = Message.obtain(new androidx.appcompat.app.k_2(3, this));
        convertDialog = new ConvertDialog(this, getResources(), prefix, message);
        convertDialog.show();
        convertDialog.setCancelable(false);
        convertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Sets the default selection to the first 45 seconds, clamped to the file, so on a 30 s file
     * the end lands on mMaxPos. The pixel values depend on the zoom level at the time of the call.
     */
    public final void updateLimit() {
        int end = 45;
        mEndPos = mWaveformView.secondsToPixels(end);
        mStartPos = mWaveformView.secondsToPixels(0);
        if (mEndPos > mMaxPos)
            mEndPos = mMaxPos;
        if (mStartPos >= mMaxPos)
            mStartPos = mMaxPos;
    }


    // Save file complete
    public final void onSaveSuccess(CharSequence saveMessage, String outPath, File outFile, int outDuration) {

        // Final step of a save: it logs the save type, registers the file with the media system
        // and returns it as this activity's result. Unless the activity was launched for content,
        // it then routes by ringtoneType. Types 0 and 4 open the audio result page; 3 and 1 set
        // the default ringtone or alarm, which needs the write-settings permission, and without it
        // nothing further happens here.
        int type = ringtoneType;
        String nameType = "";

        if (type == 3) {
            nameType = "cut_as_ringtone";
        } else if (type == 1) {
            nameType = "cut_as_alarm";
        } else {
            nameType = "cut_as_music";
        }

        EventTrackingManager.newInstance(EditActivity.this).logEvent(nameType);

        long fileSize = outFile.length();

        String outMimeType;

        // The MIME type follows the extension: ".m4a" gives "audio/mp4a-latm", ".wav" gives
        // "audio/wav", and anything else gives "audio/mpeg".
        if (outPath.endsWith(".m4a")) {
            outMimeType = "audio/mp4a-latm";
        } else if (outPath.endsWith(".wav")) {
            outMimeType = "audio/wav";
        } else {
            outMimeType = "audio/mpeg";
        }

        Uri uri;

        // On Android 11 and later, the file is handed to the media scanner and the result is a
        // file URI. For an .mp3 output, a .wav with the same base name is deleted if present.
        if (PermissionUtils.isAndroid11OrNewer()) {
            File file1 = new File(outPath);

            uri = Uri.fromFile(file1);
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{file1.toString()}, null, null);

            if (outPath.endsWith(".mp3")) {
                String newPath = outPath.substring(0, outPath.lastIndexOf(".mp3")) + ".wav";
                File delPath = new File(newPath);
                if (delPath.exists()) {
                    delPath.delete();
                }
            }
        } else {

            // Older versions insert a media-store row directly. DURATION is outDuration seconds
            // times 1000, and the three flags follow ringtoneType, so type 4 sets none of them.
            String artistName = "" + getResources().getText(R.string.artist_file);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outPath);
            values.put(MediaStore.MediaColumns.TITLE, saveMessage.toString());
            values.put(MediaStore.MediaColumns.SIZE, fileSize);
            values.put(MediaStore.MediaColumns.MIME_TYPE, outMimeType);
            values.put(MediaStore.Audio.Media.ARTIST, artistName);
            values.put(MediaStore.Audio.Media.DURATION, outDuration * 1000);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == 3);
            values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == 1);
            values.put(MediaStore.Audio.Media.IS_MUSIC, ringtoneType == 0);

            // Insert it into the database
            uri = MediaStore.Audio.Media.getContentUriForPath(outPath);
            final Uri newUri = getContentResolver().insert(uri, values);

            uri = newUri;

        }

        setResult(RESULT_OK, new Intent().setData(uri));

        // Counted in this activity's private preferences; finishAfterSave compares this count with
        // "stats_server_check".
        SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
        int sCount = sharedPref.getInt("success_count", 0);
        SharedPreferences.Editor ed = sharedPref.edit();
        int newCount = sCount + 1;
        ed.putInt("success_count", newCount);
        ed.apply();

        AppUtils.updateNewCreatedFiles(this, outPath, true);

        if (fromContentIntent) {
            finishAfterSave();
        } else {
            // A separate app-wide counter. Its new value also decides whether showSuccessAndOpen
            // shows an interstitial, and which one.
            int totalSuccess = SharedPrefs.getInstance(this).getInt(0, "count_save_file_cut_success");
            newCount = totalSuccess + 1;
            SharedPrefs.getInstance(this).putInt(newCount, "count_save_file_cut_success");
            EventTrackingManager.newInstance(this).logEvent("cut_audio_success");

            switch (newCount) {
                case 1:
                    EventTrackingManager.newInstance(this).logEvent("first_cut_audio_success");
                    break;
                case 2:
                    EventTrackingManager.newInstance(this).logEvent("second_cut_audio_success");
                    break;
                case 3:
                    EventTrackingManager.newInstance(this).logEvent("third_cut_audio_success");
                    break;
                case 4:
                    EventTrackingManager.newInstance(this).logEvent("four_cut_audio_success");
                    break;
                case 5:
                    EventTrackingManager.newInstance(this).logEvent("five_cut_audio_success");
                    break;
            }

            // "state_save_file_cut" is stored as 2 for audio, 0 for a ringtone and 1 for an alarm.
            if (ringtoneType == 0 || ringtoneType == 4) {
                SharedPrefs.getInstance(this).putInt(2, "state_save_file_cut");

                saveDialog.dismiss();
                if (PermissionUtils.isAndroid11OrNewer()) {
                    MediaScannerConnection.scanFile(EditActivity.this, new String[]{new File(outPath).toString()}, null, new MediaScanCompletedListener(this));
                } else {
                    showSuccessAndOpen(CREATED_AUDIO_PAGE, true);
                }
            } else {
                // Media-store id of the written file; a negative value skips setting the default.
                long d = AppUtils.getAudioIdByPath(this, outPath);
                if (ringtoneType == 1 || ringtoneType == 3) {
                    if (Settings.System.canWrite(getApplicationContext())) {
                        if (ringtoneType == 3) {

                            if (d >= 0) {
                                final Uri newUri1 = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, d);
                                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
                                        RingtoneManager.TYPE_RINGTONE, newUri1);

                            }

                            SharedPrefs.getInstance(this).putInt(0, "state_save_file_cut");

                            try {
                                saveDialog.dismiss();
                                // Adds one to the stored edit count. The update has no where
                                // clause, so every row of "count_edit" gets the new value.
                                PromoDatabaseHelper dbHelper = mDbHelper;
                                if (dbHelper != null) {
                                    int editCount = dbHelper.getEditCount() + 1;
                                    SQLiteDatabase db1 = dbHelper.getWritableDatabase();
                                    ContentValues countEdit = new ContentValues();
                                    countEdit.put("count", editCount);
                                    db1.update("count_edit", countEdit, null, null);
                                    db1.close();
                                }

                                showSuccessAndOpen(CREATED_RING_PAGE, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (ringtoneType == 1) {


                            if (d >= 0) {
                                final Uri newUri1 = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, d);
                                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
                                        RingtoneManager.TYPE_ALARM, newUri1);
                                // The alarm also writes ALARM_ALERT, using the URI from the
                                // registration step above rather than the id-based one.
                                Settings.System.putString(getContentResolver(), Settings.System.ALARM_ALERT, uri.toString());
                            }

                            saveDialog.dismiss();

                            SharedPrefs.getInstance(this).putInt(1, "state_save_file_cut");
                            showSuccessAndOpen(CREATED_ALARM_PAGE, false);
                        }
                    }
                }

            }
        }
    }

    /**
     * Closes the screen unless the stats prompt is due. "stats_server_allowed" 1 or 2 always
     * finishes; otherwise the prompt appears once success_count reaches "stats_server_check",
     * which defaults to 2. With the defaults, the first save finishes and the second shows
     * showServerDialog.
     */
    public final void finishAfterSave() {
        int finalAllowed = getPreferences(MODE_PRIVATE).getInt("stats_server_allowed", 0);
        if (finalAllowed == 1) {
            finish();
        } else if (finalAllowed == 2) {
            finish();
        } else {
            int sCount = getPreferences(MODE_PRIVATE).getInt("success_count", 0);
            int checksCount = getPreferences(MODE_PRIVATE).getInt("stats_server_check", 2);
            if (sCount < checksCount) {
                finish();
            } else
                showServerDialog(false);
        }
    }

    /**
     * Scroll to a certain position
     */
    public final void scrollTo(int targetOffset) {
        // Sets only the target; updateDisplay then moves mOffset toward it. The goal is clamped so
        // the view's centre stays within the file: with a width of 1000 and a length of 3000, a
        // target of 2800 becomes 2500. The call is ignored while a finger drags the waveform.
        if (mTouchDragging) {
            return;
        }
        mOffsetGoal = targetOffset;
        if (mOffsetGoal + mWidth / 2 > mMaxPos)
            mOffsetGoal = mMaxPos - mWidth / 2;
        if (mOffsetGoal < 0)
            mOffsetGoal = 0;
    }

    /**
     * Reads the speed index, maps it to mValueSpeed and applies it to the player. An index outside
     * 1 to 5 leaves the previous factor in place. onPlay calls this after start, so the player is
     * already set.
     */
    public final void updateSpeed() {
        int progress = prefs.prefs.getInt("set_value_speed", 0);
        speedIndex = progress;
        int tempProgressSpeed = progress;

        switch (tempProgressSpeed) {
            case 1:
                mValueSpeed = 0.5;
                break;
            case 2:
                mValueSpeed = 1.0;
                break;
            case 3:
                mValueSpeed = 1.25;
                break;
            case 4:
                mValueSpeed = 1.5;
                break;
            case 5:
                mValueSpeed = 2.0;
                break;
        }

        float speed = (float) mValueSpeed;

        Log.e("fjsgng", "progress = " + speedIndex);
        Log.e("fjsgng", "valueSpeed = " + mValueSpeed);

        MediaPlayer player = mmedia;
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    /**
     * Last FFmpeg pass of a save. At normal speed (index 2), it resets the fade flag and passes
     * the given file straight to onSaveSuccess. Otherwise it writes a new file with the atempo
     * filter, keeping the source extension except .wav, which becomes .mp3, and scales the
     * duration: 30 s at 1.5 gives 20 s.
     */
    public final void saveWithSpeed(CharSequence title, String outPath, File mFile, int mDuration) {

        int progress = prefs.prefs.getInt("set_value_speed", 0);
        speedIndex = progress;
        int tempProgressSpeed = progress;
        switch (tempProgressSpeed) {
            case 1:
                mValueSpeed = 0.5;
                break;
            case 2:
                mValueSpeed = 1.0;
                break;
            case 3:
                mValueSpeed = 1.25;
                break;
            case 4:
                mValueSpeed = 1.5;
                break;
            case 5:
                mValueSpeed = 2.0;
                break;
        }

        if (tempProgressSpeed == 2) {
            prefs.setFadeFlag("false");
            onSaveSuccess(title, outPath, mFile, mDuration);
        } else {
            String outExt;
            if (sourcePath != null && sourcePath.contains(".")) {
                outExt = sourcePath.substring(sourcePath.lastIndexOf("."));
                if (outExt.equalsIgnoreCase(".wav")) {
                    outExt = ".mp3";
                }
            } else {
                outExt = "";
            }
            String outPath2 = buildOutputPath(title, outExt);

            outputFile = new File(outPath2);

            String[] cmd = {"-i", outPath, "-filter:a", "atempo = " + mValueSpeed, outputFile.getAbsolutePath()};
            int newDuration = (int) (mDuration / mValueSpeed);
            String speedPath = outputFile.getAbsolutePath();
            File speedFile = outputFile;

            // buildOutputPath normally returns a free name, so this only matters when every
            // numbered name was already taken.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            try {
                // Callback kind 1 receives the sped-up path, file and scaled duration.
                new FFmpegMergeTask(cmd, newDuration, new EditSaveCallback(this, title, speedPath, speedFile, newDuration, 1)).execute(new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the playback progress and the total time.
     */
    public final void updateTimeLabels(int progressMsec, int totalMsec) {
        // Splits both times into hours, minutes and seconds, each taken modulo its unit: 3 725 000
        // ms gives 1, 62 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05. Both labels show an hour
        // field only when the total has hours.
        try {
            int totalS = totalMsec / 1000;
            int totalM = totalMsec / (1000 * 60);
            int totalH = totalMsec / (1000 * 60 * 60);

            int s = progressMsec / 1000;
            int m = progressMsec / (1000 * 60);
            int h = progressMsec / (1000 * 60 * 60);

            totalS %= 60;
            totalM %= 60;
            totalH %= 24;

            s %= 60;
            m %= 60;
            h %= 24;


            if (totalH == 0) {
                mTxtProgress.setText(String.format("%02d:%02d", m, s));
                mTxtTotalTime.setText(String.format("%02d:%02d", totalM, totalS));
            } else {
                mTxtProgress.setText(String.format("%02d:%02d:%02d", h, m, s));
                mTxtTotalTime.setText(String.format("%02d:%02d:%02d", totalH, totalM, totalS));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles what happens after user touches start or end
     */
    public final void onMarkerTouchUp(MarkerView marker) {
        // Ends a marker drag and scrolls so the moved marker is centred, then posts a follow-up
        // task 100 ms later.
        mMarkerDragging = false;
        if (marker == mStartMarker) {
            scrollTo(mStartPos - mWidth / 2);
        } else {
            scrollTo(mEndPos - mWidth / 2);
        }

        mHandler.postDelayed(new EditDelayedTask(this, 2), 100);
    }

    public final void showSuccessAndOpen(final int type, final boolean showToast) {

        // The first save opens the result page directly. From the second save on, even counts show
        // the interstitial under clickThreshold17 and odd counts the one under clickThreshold16,
        // passing a task that carries the page type and toast flag. onCreate preloads with the
        // opposite parity because onSaveSuccess raises this count by one before this runs.
        final AdManager manager = AdManager.getInstance(EditActivity.this);

        int saveCount = SharedPrefs.getInstance(EditActivity.this).getInt(0, "count_save_file_cut_success");
        if (saveCount > 1) {
            if (saveCount % 2 == 0) {
                manager.showInterstitial(EditActivity.this, manager.clickThreshold17, new EditActionTask(this, type, showToast, 1));
            } else {
                manager.showInterstitial(EditActivity.this, manager.clickThreshold16, new EditActionTask(this, type, showToast, 0));
            }
        } else {
            openCreatedPage(type, showToast);
        }

    }

    // OPEN Created file page
    public final void openCreatedPage(int type, boolean showToast) {
        // Starts the result page with the page code and clears activities above it. It then shows
        // the saved toast if asked and closes this screen.
        Intent intent = new Intent(this, CreatedActivity.class);
        intent.putExtra("page", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (showToast) {
            CenteredToast.show(this, R.string.save_success_message);
        }
        finish();
    }

    /**
     * Handles the first FFmpeg output. A file of 512 bytes or less is deleted and reported as too
     * short. When both fade lengths are under one second, it goes on to the speed step; otherwise
     * it measures the output and runs an afade pass whose callback receives the faded file.
     */
    public static void afterSavingRingtone(EditActivity activity, CharSequence title, String outPath, File outFile, int duration) {
        Log.d("GGGGGGGG", "afterSavingRingtone");
        if (outFile.length() <= 512L) {
            outFile.delete();
            new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure)
                    .setMessage(R.string.too_small_error)
                    .setPositiveButton(R.string.alert_button_ok_permission, null)
                    .setCancelable(false).show();
        } else if (activity.prefs.getLong("FADE_OUT") / 1000L == 0L && activity.prefs.getLong("FADE_IN") / 1000L == 0L) {
            activity.prefs.setFadeFlag("false");
            activity.saveWithSpeed(title, outPath, outFile, duration);
        } else {
            SharedPreferences.Editor editor = activity.prefs.editor;
            // The output path is stored and then read back as the retriever's source.
            editor.putString("edit_music_url", outPath);
            editor.commit();
            activity.prefs.setFadeFlag("false");
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long seconds;
                try {
                    retriever.setDataSource(activity.prefs.prefs.getString("edit_music_url", ""));
                    seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L;
                } finally {
                    retriever.release();
                }
                // mTotalSeconds is the length cut down to whole minutes: 3725 s gives 3600 + 120 =
                // 3720. Under a minute this gives 0, so the raw seconds are used instead.
                long hours = seconds / 3600L * 3600L;
                long minutes = (seconds - hours) / 60L * 60L + hours;
                if (minutes == 0L) {
                    activity.mTotalSeconds = (int) seconds;
                } else {
                    activity.mTotalSeconds = (int) minutes;
                }
                Log.e("Tot", "" + activity.mTotalSeconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String outExt;
            if (activity.sourcePath != null && activity.sourcePath.contains(".")) {
                outExt = activity.sourcePath.substring(activity.sourcePath.lastIndexOf("."));
                if (outExt.equalsIgnoreCase(".wav")) {
                    outExt = ".mp3";
                }
            } else {
                outExt = "";
            }
            File fadeFile = new File(activity.buildOutputPath(title, outExt));
            int index = 0;
            // buildOutputPath already avoids taken names; this loop adds " 1", " 2" and so on to
            // the title while its result still exists.
            while (fadeFile.exists()) {
                index++;
                fadeFile = new File(activity.buildOutputPath(title + " " + index, outExt));
            }
            // Fade lengths are cut to whole seconds. With a 3000 ms fade-in, a 2000 ms fade-out
            // and a 30 s output, the filter reads afade=t=in:st=0:d=3,afade=t=out:st=28:d=2.
            int fadeOutSeconds = (int) activity.prefs.getLong("FADE_OUT") / 1000;
            String[] cmd = {"-i", outPath, "-af",
                    "afade=t=in:st=0:d=" + ((int) activity.prefs.getLong("FADE_IN") / 1000)
                            + ",afade=t=out:st=" + (duration - fadeOutSeconds) + ":d=" + fadeOutSeconds,
                    fadeFile.getAbsolutePath()};
            String fadePath = fadeFile.getAbsolutePath();
            try {
                new FFmpegMergeTask(cmd, duration, new EditSaveCallback(activity, title, fadePath, fadeFile, duration, 0)).execute(new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares the waveform and other UI
     */
    public static void setupWaveform(EditActivity activity) {
        // Attaches mSoundFile to the waveform before reading the length at the current zoom,
        // resets scroll and fling, and sets the default 45 s selection. It then shows the markers
        // and labels and closes the loading dialog.
        activity.mWaveformView.setSoundFile(activity.mSoundFile);
        activity.mWaveformView.setDensity(activity.density);
        WaveformView waveformView = activity.mWaveformView;
        int[] lengths = waveformView.lenByZoomLevel;
        activity.mMaxPos = lengths != null ? lengths[waveformView.zoomLevel] : 0;
        activity.mLastDisplayedStartPos = -1;
        activity.mLastDisplayedEndPos = -1;

        activity.mTouchDragging = false;

        activity.mOffset = 0;
        activity.mOffsetGoal = 0;
        activity.mFlingVelocity = 0;

        activity.updateLimit();

        if (activity.mEndPos > activity.mMaxPos)
            activity.mEndPos = activity.mMaxPos;

        // The progress label starts at zero, and the total label shows the whole file length.
        int endInSeconds = 0;
        int currentPosition = activity.mWaveformView.pixelsToMillisecs(activity.mMaxPos);
        activity.updateTimeLabels(endInSeconds, currentPosition);
        activity.updateDisplay();

        activity.mEndMarker.setVisibility(View.VISIBLE);
        activity.mStartMarker.setVisibility(View.VISIBLE);

        // blink the start marker
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink);
        activity.mStartMarker.setAnimation(anim);

        // Kind 1 is the start marker's touch listener; the end marker's is set in setupViews.
        activity.mStartMarker.setOnTouchListener(new EditTouchListener(activity, 1));

        // Closing the loading dialog also clears hideLabels and may show the help guide.
        activity.dismissProgressDialog();
        activity.mEndTextView.setVisibility(View.VISIBLE);
        activity.mStartTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Returns seconds as text with two decimals, or an empty string while the waveform is not
     * initialized or on any error; callers that parse the result then get a NumberFormatException.
     */
    public final String formatPixels(int pixels) {
        try {
            if (mWaveformView != null && mWaveformView.initialized) {
                double z = mWaveformView.pixelsToSeconds(pixels);
                return formatSeconds(z);
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Runs on every redraw, drag and edit. Each pass updates the time labels, follows playback,
     * moves the scroll one fling or easing step, pushes the state to the waveform and places the
     * markers. Any exception is swallowed, so on a partly set up screen the rest of the pass is
     * skipped.
     */
    public final synchronized void updateDisplay() {
        try {
            String strStart = "";
            try {
                // Milliseconds at the start marker: 75 500 ms shows as 01:15.
                int screenSeconds = mWaveformView.pixelsToMillisecs(mStartPos);

                int sec = screenSeconds / 1000 % 60;
                int min = screenSeconds / (1000 * 60) % 60;
                int hour = screenSeconds / (1000 * 60 * 60) % 24;

                if (hour == 0) {
                    strStart = String.format("%02d:%02d", min, sec);
                } else {
                    strStart = String.format("%02d:%02d:%02d", hour, min, sec);
                }

                mStartTextView.setText(strStart);

            } catch (NumberFormatException e) {
            }

            String strEnd = "";
            try {
                int screenSeconds = mWaveformView.pixelsToMillisecs(mEndPos);

                int sec = screenSeconds / 1000 % 60;
                int min = screenSeconds / (1000 * 60) % 60;
                int hour = screenSeconds / (1000 * 60 * 60) % 24;

                if (hour == 0) {
                    strEnd = String.format("%02d:%02d", min, sec);
                } else {
                    strEnd = String.format("%02d:%02d:%02d", hour, min, sec);
                }
                mEndTextView.setText(strEnd);
            } catch (NumberFormatException e) {
            }

            // While playing, the seek bar and labels follow the player, and the view scrolls to
            // keep the play head centred.
            if (mIsPlaying) {
                int now = 0 + getPlayerPosition();
                int frames = mWaveformView.pixelsToMillisecs(mMaxPos);
                mSeekBar.setProgress(now);
                mSeekBar.setMax(frames);
                updateTimeLabels(now, frames);

                int newPos = 0 + getPlayerPosition();
                int offsetNow = mWaveformView.millisecsToPixels(newPos);
                mWaveformView.setPlayback(offsetNow);
                scrollTo(offsetNow - mWidth / 2);

                // Keep mode pauses once the head passes the selection end. Remove mode seeks to
                // the selection end whenever the head is inside the selection, so the preview
                // skips the part that will be cut out.
                if (mTypeSpinner.editSelected) {
                    if (getPlayerPosition() > mWaveformView.pixelsToMillisecs(mEndPos)) {
                        pausePlayback();
                    }
                } else {
                    if (getPlayerPosition() > mWaveformView.pixelsToMillisecs(mStartPos)
                            && getPlayerPosition() < mWaveformView.pixelsToMillisecs(mEndPos)) {
                        mmedia.seekTo(mWaveformView.pixelsToMillisecs(mEndPos));
                    }
                }
            }

            if (!mTouchDragging) {
                // A fling moves the offset by a thirtieth of the velocity per pass while the
                // velocity shrinks by 80 toward zero: 900 moves 30 px and leaves 820. Reaching
                // either end stops the fling.
                if (mFlingVelocity != 0) {
                    int deceleration = mFlingVelocity / 30;
                    if (mFlingVelocity > 80) {
                        mFlingVelocity -= 80;
                    } else if (mFlingVelocity < -80) {
                        mFlingVelocity += 80;
                    } else {
                        mFlingVelocity = 0;
                    }
                    mOffset += deceleration;
                    if (mOffset + mWidth / 2 > mMaxPos) {
                        mOffset = mMaxPos - mWidth / 2;
                        mFlingVelocity = 0;
                    }
                    if (mOffset < 0) {
                        mOffset = 0;
                        mFlingVelocity = 0;
                    }
                    mOffsetGoal = mOffset;
                } else {
                    // Without a fling, the offset closes a tenth of the gap per pass and at least
                    // 1 px: a gap of 55 moves 5, and a gap of 7 moves 1.
                    int offsetDelta = mOffsetGoal - mOffset;
                    if (offsetDelta > 10) offsetDelta = offsetDelta / 10;
                    else if (offsetDelta > 0) offsetDelta = 1;
                    else if (offsetDelta < -10) offsetDelta = offsetDelta / 10;
                    else if (offsetDelta < 0) offsetDelta = -1;
                    else offsetDelta = 0;
                    mOffset += offsetDelta;
                }
            }

            mWaveformView.setParameters(mStartPos, mEndPos, mOffset);
            mWaveformView.invalidate();

            // The shown cut length is end minus start in keep mode, and the file length minus the
            // selection in remove mode.
            int diff1, diff2;
            if (mTypeSpinner.editSelected) {
                diff1 = mWaveformView.pixelsToMillisecs(mEndPos);
                diff2 = mWaveformView.pixelsToMillisecs(mStartPos);
            } else {
                diff1 = mWaveformView.pixelsToMillisecs(mMaxPos);
                diff2 = mWaveformView.pixelsToMillisecs(mEndPos) - mWaveformView.pixelsToMillisecs(mStartPos);
            }
            updateDuration(diff1 - diff2);

            // Start marker x within the layout. Once the marker's right edge passes the left side,
            // it is set to alpha 0 and pinned at 0.
            int startX = mStartPos - mOffset - leftPadding;

            if (startX + mStartMarker.getWidth() >= 0) {
                if (!mStartVisible) {
                    mHandler.postDelayed(new EditDelayedTask(this, 0), 0);
                }
            } else {
                if (mStartVisible) {
                    mStartMarker.setAlpha(0);
                    mStartVisible = false;
                }
                startX = 0;
            }

            // The end marker's x is shifted left by its own width and right by rightPadding.
            int endX = mEndPos - mOffset - mEndMarker.getWidth() + rightPadding;

            if (endX + mEndMarker.getWidth() >= 0) {
                if (!mEndVisible) {
                    mHandler.postDelayed(new EditDelayedTask(this, 1), 0);
                }
            } else {
                if (mEndVisible) {
                    mEndMarker.setAlpha(0);
                    mEndVisible = false;
                }
                endX = 0;
            }

            mStartTextView.setLayoutParams(
                    new AbsoluteLayout.LayoutParams(
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            startX, topPadding));

            mStartMarker.setLayoutParams(
                    new AbsoluteLayout.LayoutParams(
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            startX, topPadding));

            // The end label and marker sit at the bottom of the waveform, above bottomPadding.
            mEndTextView.setLayoutParams(
                    new AbsoluteLayout.LayoutParams(
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            endX, mWaveformView.getMeasuredHeight()
                            - mEndMarker.getHeight() - bottomPadding));

            mEndMarker.setLayoutParams(
                    new AbsoluteLayout.LayoutParams(
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            endX, mWaveformView.getMeasuredHeight()
                            - mEndMarker.getHeight() - bottomPadding));

            // A pinned marker hides its label; otherwise the labels appear once hideLabels is
            // false.
            if (startX == 0) mStartTextView.setVisibility(View.GONE);
            else if (!hideLabels) mStartTextView.setVisibility(View.VISIBLE);
            if (endX == 0) mEndTextView.setVisibility(View.GONE);
            else if (!hideLabels) mEndTextView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }

    /**
     * Clamps a pixel position to 0..mMaxPos: -5 gives 0, and mMaxPos + 10 gives mMaxPos.
     */
    public final int trap(int pos) {
        if (pos < 0)
            return 0;
        if (pos > mMaxPos)
            return mMaxPos;
        return pos;
    }

    /**
     * A fade-in starts silent and a fade-out starts at full volume. The fade is split into 250 ms
     * steps with an equal volume change per step: 2000 ms gives 8 steps of 0.125.
     */
    public static void startFade(EditActivity activity, int fadeType) {
        activity.fadeVolume = fadeType == 0 ? 0.0f : 1.0f;
        // Find the duration of the fade
        int fadeDuration = (int) activity.prefs.getLong(fadeType == 0 ? "FADE_IN" : "FADE_OUT");
        // Find number of steps between fade
        int numberOfSteps = fadeDuration / 250;
        Log.d("startFade", "FADE_DURATION = " + fadeDuration);
        Log.d("startFade", "numberOfSteps = " + numberOfSteps);

        float volumeValue = 1.0f / numberOfSteps;
        activity.fadeTimer = new VolumeFadeTimer(activity, fadeDuration, fadeType, volumeValue);
        activity.fadeTimer.start();
    }

    /**
     * With an exception, the title is the failure string and the result is set to cancelled;
     * without one, the OK string is used as the title. The single button uses listener kind 0, and
     * errors while building the dialog are ignored.
     */
    public final void showErrorDialog(CharSequence errorMessage, Exception exception) {

        try {

            CharSequence title;
            if (exception != null) {
                title = getResources().getText(R.string.alert_title_failure);
                setResult(RESULT_CANCELED, new Intent());
            } else {
                title = getResources().getText(R.string.alert_button_ok_permission);
            }

            new AlertDialog.Builder(EditActivity.this)
                    .setTitle(title)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.alert_button_ok_permission, new ActivityFinishClickListener(this, 0))
                    .setCancelable(false)
                    .show();
        }
        catch (Exception e) {
        }
    }

    /**
     * The guide item pauses playback before opening the guide screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_guide) {
            pausePlayback();
            Intent guideIntent = new Intent(this, PlayerGuideActivity.class);
            startActivity(guideIntent);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.edit_options, menu);

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Request code 3 is the media permission requested in onCreate. Granting it continues with
     * initFromIntent, and denying it closes the screen.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        super.onRequestPermissionsResult(requestCode, permissions, result);
        if (requestCode == 3) {
            if (PermissionUtils.hasAudioPermission(this)) {
                initFromIntent();
            } else {
                finish();
            }
        }
    }

    /**
     * The layout is set before the permission check so the later setup can find its views. Without
     * the media permission, onCreate stops after making the request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        intent = getIntent();
        if (!PermissionUtils.hasAudioPermission(this)) {
            PermissionUtils.requestMediaPermissions(this, 3);
            return;
        }
        // Preloading starts from the first saved cut, with the ad unit chosen by the parity of the
        // current save count.
        int saveCount = SharedPrefs.getInstance(EditActivity.this).getInt(0, "count_save_file_cut_success");
        final AdManager manager = AdManager.getInstance(EditActivity.this);
        if (saveCount > 0) {
            if (saveCount % 2 == 0) {
                manager.loadInterstitial(manager.clickThreshold16, manager.adUnitId16);
            } else {
                manager.loadInterstitial(manager.clickThreshold17, manager.adUnitId17);
            }
        }
        manager.loadInterstitial(manager.clickThreshold10, manager.adUnitId10);
        manager.loadInterstitial(manager.clickThreshold12, manager.adUnitId12);

        initFromIntent();
    }

    /**
     * Initialize from intent
     */
    private void initFromIntent() {
        // Resets the player state and reads the source from the launch intent, then reads its
        // duration, builds the views and starts loading.
        mmedia = null;
        mIsPlaying = false;

        mDbHelper = new PromoDatabaseHelper(this);
        fromContentIntent = intent.getBooleanExtra("was_get_content_intent", false);

        // A missing data URI throws here and is ignored, leaving sourcePath and the other fields
        // as they were.
        try {
            sourcePath = intent.getData().toString();
            title = intent.getStringExtra("title");
            mIsRecord = intent.getBooleanExtra("isRecord", false);
        } catch (Exception e) {

        }

        String action = intent.getAction();
        String type = intent.getType();
        // Shared audio takes its path from EXTRA_STREAM. Any intent with both an action and a type
        // goes through resolveSourcePath, so content URIs become file paths before loading.
        if (action != null && type != null) {
            if (action.equalsIgnoreCase(Intent.ACTION_SEND) && type.contains("audio/")) {
                sourcePath = intent.getExtras().get(Intent.EXTRA_STREAM).toString();
            }
            resolveSourcePath();
        }

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long duration;
            try {
                retriever.setDataSource(sourcePath);
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
            // The duration is added, not assigned, and the field starts at 0 for a new activity. A
            // path the retriever cannot open leaves it unchanged.
            totalDurationMs += duration;
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSoundFile = null;
        mMarkerDragging = false;

        // With the "privacy" extra, only the server dialog is shown, and no views or loading are
        // set up.
        boolean isPrivacy = intent.getBooleanExtra("privacy", false);
        if (isPrivacy) {
            showServerDialog(true);
            return;
        }

        mHandler.postDelayed(startDelayRunnable, 100);

        // setupViews must run before the fade reset below, because it creates prefs.
        setupViews();

        if (!AppUtils.isBlankOrNull(sourcePath)) {
            prepareSource(sourcePath);
        } else {
            Toast.makeText(this, R.string.read_error, Toast.LENGTH_SHORT).show();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clear fade
        prefs.putLong("FADE_OUT", 0L);
        prefs.putLong("FADE_IN", 0L);
        prefs.setFadeInIndex(0);
        prefs.setFadeOutIndex(0);
    }


    /**
     * Asks about the server option with linkified text and three buttons for yes, later and never,
     * each given the preferences and the privacy flag. The links only become clickable through
     * LinkMovementMethod, which is set on the message view after show() has created it.
     */
    public final void showServerDialog(boolean isPrivacyCheck) {
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        SpannableString s = new SpannableString(getResources().getText(R.string.server_prompt));
        Linkify.addLinks(s, Linkify.ALL);

        AlertDialog d = new AlertDialog.Builder(this)
                .setTitle(R.string.server_title)
                .setMessage(s)
                .setPositiveButton(R.string.server_yes, new EditDialogClickListener(this, pref, isPrivacyCheck, 0))
                .setNeutralButton(R.string.server_later, new EditDialogClickListener(this, pref, isPrivacyCheck, 1))
                .setNegativeButton(R.string.server_never, new EditDialogClickListener(this, pref, isPrivacyCheck, 2))
                .setCancelable(false)
                .show();

        ((TextView) d.findViewById(android.R.id.message)).
                setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
     * Animation of the "Show Guide" layout
     */
    public final void showHelpGuide(int visibility) {

        // Showing starts the guide animation on the help frame and keeps its last frame. Hiding
        // cancels an animation that was started and opens the guide screen; if none was started,
        // nothing opens. Either way the guide is recorded as shown.
        if (helpLayout != null) {
            helpLayout.setVisibility(visibility);
        }

        if (visibility == View.VISIBLE) {
            helpAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_try_now);
            helpAnimation.setFillAfter(true);
            mGuideHelpFrame.startAnimation(helpAnimation);
        } else {
            if (helpAnimation != null) {
                helpAnimation.cancel();
                helpAnimation.reset();
                if (mGuideHelpFrame != null) {
                    mGuideHelpFrame.clearAnimation();
                }
                startActivity(new Intent(this, PlayerGuideActivity.class));
            }
        }
        SharedPrefs.getInstance(EditActivity.this).putBoolean("did_show_help_guide", true);

    }

    /**
     * Format a double (eg: 123.4567) into a string
     */
    public static String formatSeconds(double seconds) {
        // Keeps the whole seconds and rounds the fraction to hundredths: 12.25 gives "12.25", and
        // 2.0625 gives 6 hundredths, "2.06". When rounding reaches 100, as for 3.999, the seconds
        // go up by one and the fraction becomes 0, giving "4.00".
        String ret;
        int num = (int) seconds;
        int hun = (int) ((seconds - num) * 100 + 0.5);
        // rounding prob
        if (hun >= 100) {
            num += 1;
            hun -= 100;
            if (hun < 10) {
                hun *= 10;
            }
        }
        if (hun < 10) {
            ret = num + ".0" + hun;
        } else {
            ret = num + "." + hun;
        }
        return ret;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The zoom level is read before super and setupViews rebuild the views, stored in
        // savedZoomLevel, and a task is posted 500 ms later.
        int zoom = mWaveformView.getZoomLevel();

        super.onConfigurationChanged(newConfig);
        setupViews();

        savedZoomLevel = zoom;
        mHandler.postDelayed(new ActivityTask(3, this), 500);

    }

    /**
     * Stops, resets and releases the player, nulls the field, and then closes the loading dialog.
     */
    @Override
    public final void onDestroy() {
        MediaPlayer player = mmedia;
        if (player != null) {
            player.stop();
            mmedia.reset();
            mmedia.release();
            mmedia = null;
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Re-enables the guide frame and records whether the app may write system settings, checked
     * each time the screen resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (mFrameHow != null) {
            mFrameHow.setEnabled(true);
        }

        if (Settings.System.canWrite(EditActivity.this)) {
            SharedPrefs.getInstance(EditActivity.this).putBoolean("is_manage_phone", true);
        } else {
            SharedPrefs.getInstance(EditActivity.this).putBoolean("is_manage_phone", false);
        }
    }

    @Override
    public final void onRestart() {

        super.onRestart();

        // If "IsFirstSetRingtone" is still set and writing system settings is now allowed, replays
        // the convert dialog's choice by sending its message with arg1 set to 0 for music, 1 for
        // alarm, 3 for ringtone and 4 otherwise, the same codes onSaveSuccess tests on
        // ringtoneType. It then closes the dialog and clears the flag, so this happens once.
        canWriteSettings = Settings.System.canWrite(EditActivity.this);

        if (PreferenceHelper.getBoolean(this, "IsFirstSetRingtone", true)) {
            ConvertDialog dialog = convertDialog;
            if (dialog != null && canWriteSettings) {
                try {
                    String selected = dialog.selectedType;
                    Message message = dialog.resultMessage;
                    if (selected != null && message != null) {
                        if (selected.equals(dialog.typeMusic)) {
                            message.arg1 = 0;
                        } else if (dialog.selectedType.equals(dialog.typeAlarm)) {
                            message.arg1 = 1;
                        } else if (dialog.selectedType.equals(dialog.typeRingtone)) {
                            message.arg1 = 3;
                        } else {
                            message.arg1 = 4;
                        }
                        message.sendToTarget();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                PreferenceHelper.putBoolean(this, "IsFirstSetRingtone", false);
                canWriteSettings = false;
            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Applies typed times on Done, Search or Enter; Shift+Enter is left to the field. Both
        // values are clamped to the file, and the marker of the edited field moves, pushing the
        // other marker when the two would cross.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (event != null && event.isShiftPressed()) {
                return false;
            }

            // duration1 is the file length in seconds, and duration2 is the time at pixel 0.
            double duration1 = 0, duration2 = 0;

            try {
                duration1 = Double.parseDouble(formatPixels(mMaxPos));
                duration2 = Double.parseDouble(formatPixels(0));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                double startTime = Double.parseDouble(mStartEdit.getText().toString());
                double minTime = 5;
                double diffTime = 5;
                double startDiff;

                // A start at or past the end moves to 5 s before it, and a start at or before zero
                // moves to zero. Otherwise startDiff is the time left after the start, capped at
                // 45: a start of 30 in a 180 s file gives 45, and a start of 170 gives 10.
                if (startTime >= duration1) {
                    startTime = duration1 - minTime;
                    startDiff = 5.0;
                } else if (startTime <= duration2) {
                    startTime = duration2;
                    startDiff = 5.0;
                } else {
                    startDiff = duration1 - startTime;
                    if (!(startDiff < 45.0)) {
                        startDiff = 45.0;
                    }
                }

                // An end past the length is clamped to it, and an end at zero becomes 5 s.
                // Otherwise diffTime is the end time capped by startDiff: an end of 20 with a
                // startDiff of 45 gives 20.
                double endTime = Double.parseDouble(mEndEdit.getText().toString());
                if (endTime >= duration1) {
                    endTime = duration1;
                } else if (endTime <= duration2) {
                    endTime = duration2 + minTime;
                } else {
                    diffTime = endTime - duration2;
                    if (!(diffTime < startDiff)) {
                        diffTime = startDiff;
                    }
                }

                if (mStartHasFocus && mEndHasFocus) {
                    mStartPos = mWaveformView.secondsToPixels(startTime);
                    mEndPos = mWaveformView.secondsToPixels(endTime);
                } else if (mStartHasFocus) {
                    mStartPos = mWaveformView.secondsToPixels(startTime);
                    if (mStartPos >= mEndPos) {
                        mEndPos = mWaveformView.secondsToPixels(startTime + diffTime);
                        mEndEdit.setText(formatPixels(mEndPos));
                    }
                } else {
                    Log.d("gjjgsgdfkgkl", "mEndHasFocus = true");
                    mEndPos = mWaveformView.secondsToPixels(endTime);
                    if (mEndPos <= mStartPos) {
                        mStartPos = mWaveformView.secondsToPixels(endTime - diffTime);
                        mStartEdit.setText(formatPixels(mStartPos));
                    }
                }

            } catch (NumberFormatException e) {

            }

            mResetPos = true;
            mStartHasFocus = false;
            mEndHasFocus = false;

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            mStartEdit.clearFocus();
            mEndEdit.clearFocus();

            updateDisplay();
            // onPlay followed by pausePlayback seeks the player to the new start and leaves it
            // paused; if it was already playing, onPlay itself pauses it.
            onPlay(mStartPos);
            pausePlayback();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent msg) {

        // Space toggles playback from the selection start.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                onPlay(mStartPos);
                return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Creates the player on the source path and prepares it synchronously. An IOException is
     * posted to the main handler rather than thrown.
     */
    public final void prepareMediaPlayer() {
        if (!AppUtils.isBlankOrNull(sourcePath)) {
            mmedia = new MediaPlayer();
            try {
                mmedia.setDataSource(sourcePath);
                mmedia.prepare();
                mmedia.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (IOException e) {
                mHandler.post(new androidx.appcompat.app.v0_2(25, this, e));
            }
        }

    }

    /**
     * Starts loading the file. It reads the extension, fills in a missing title from the media
     * info, shows the loading dialog, prepares the player and starts two worker threads, one given
     * a progress callback. A name without a dot makes substring(-1) throw, so the extension
     * becomes empty.
     */
    public final void loadAudio() {
        if (!AppUtils.isBlankOrNull(sourcePath)) {
            if (sourceFile == null) {
                sourceFile = new File(sourcePath);
            }
            String resultArrays;
            String name = sourceFile.getName();

            if (name != null) {
                try {
                    resultArrays = name.substring(name.lastIndexOf('.'));
                } catch (Exception e) {
                    resultArrays = "";
                }
            } else {
                resultArrays ="";
            }
            fileExtension = resultArrays;
            MediaLoader mediaInfo = new MediaLoader(EditActivity.this, sourcePath);
            if (AppUtils.isBlankOrNull(title) && mediaInfo.imageTitle != null) {
                title = mediaInfo.imageTitle.toString();
                if (mToobarTitle != null) {
                    mToobarTitle.setText(title);
                }
            }
            showLoadingDialog();
            prepareMediaPlayer();
            mStartTime = System.currentTimeMillis();

            EditProgressCallback progressCallback = new EditProgressCallback(this, 0);
            new PreferencesThread(this, 0).start();
            new FileLoadThread(this, progressCallback, 1).start();
        } else {
            Toast.makeText(this, R.string.read_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void prepareSource(String intentSourcePath) {

        // Decides whether the file is converted to WAV first. The media store is asked for the
        // MIME type of a row with a matching path. A null path, a FLAC, M4A, AAC, OGG or WMA
        // extension, or a MIME type naming one of those formats, mp4 or mpeg, sends the file
        // through FFmpeg. An MP3 listed as audio/mpeg also matches "mpeg" and takes the conversion
        // path.
        boolean skipFirst = true;
        String typeFile = null;
        try {

            String[] v = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.MIME_TYPE};
            Cursor itemCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v,
                    MediaStore.Audio.Media.DATA + " like ?",
                    new String[]{intentSourcePath}, null);
            if (itemCursor != null) {
                if (itemCursor.moveToFirst()) {
                    int idx = itemCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE);

                    String type = itemCursor.getString(idx);
                    typeFile = type;
                } else {
                    typeFile = null;
                }
                itemCursor.close();
            } else {
                typeFile = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (intentSourcePath == null
                || intentSourcePath.toLowerCase().endsWith(".flac")
                || intentSourcePath.toLowerCase().endsWith(".m4a")
                || intentSourcePath.toLowerCase().endsWith(".aac")
                || intentSourcePath.toLowerCase().endsWith(".ogg")
                || intentSourcePath.toLowerCase().endsWith(".wma")) {

            skipFirst = false;
        }
        if (typeFile != null) {
            if (typeFile.contains("flac") || typeFile.contains("m4a")
                    || typeFile.contains("mp4") || typeFile.contains("aac")
                    || typeFile.contains("ogg") || typeFile.contains("wma") || typeFile.contains("mpeg")) {

                skipFirst = false;
            }
        }

        // The WAV is written to the app's external files folder, replacing any earlier temp file,
        // and the task's callback is given the original path.
        if (!skipFirst) {
            usePrivateTemp = true;
            tempWavPath = getExternalFilesDir(null).getAbsolutePath() + "/tempFile.wav";

            File tempFile = new File(tempWavPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }

            // use ffmpeg to convert the file to a wav
            String[] cmd = {"-i", intentSourcePath, tempWavPath};
            mergeTask = new FFmpegMergeTask(cmd, totalDurationMs, new h7_2(23, this, intentSourcePath));
            mergeTask.execute(new Void[0]);

        } else {

            // Files that need no conversion are loaded directly from their path.
            if (sourcePath != null && sourcePath.toLowerCase().endsWith(".mp3")) {
                usePrivateTemp = true;
            }

            sourceFile = new File(intentSourcePath);

            loadAudio();
        }
    }

    /**
     * Pauses a playing player and restores the play icon; mIsPlaying is cleared even when there is
     * no player.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (mmedia != null && mmedia.isPlaying()) {
            mmedia.pause();
            mPlayButton.setImageResource(R.drawable.ic_media_play);
        }
        mIsPlaying = false;
    }

    /**
     * Builds a free output path in the ringtone folder, falling back to "/sdcard" when the folder
     * cannot be created. If "Song.mp3" is taken it tries "Song(1).mp3", then "Song(2).mp3", and so
     * on; once "(100)" is also taken, that last name is returned.
     */
    public final String buildOutputPath(CharSequence title, String extension) {
        String dir;
        if (PermissionUtils.isAndroid11OrNewer()) {
            dir = StoragePaths.publicRingtoneDir;
        } else {
            dir = StoragePaths.ringtoneDir;
        }
        File dirFile = new File(dir);
        dirFile.mkdirs();
        if (!dirFile.isDirectory()) {
            dir = "/sdcard";
        }
        String path = dir + "/" + title + extension;
        if (new File(path).exists()) {
            int i = 0;
            do {
                // give up after 100 numbered attempts
                if (i >= 100) {
                    return path;
                }
                String name = String.valueOf(title);
                i++;
                path = dir + "/" + name + "(" + i + ")" + extension;
            } while (new File(path).exists());
        }
        return path;
    }

    /**
     * Zooming rescales every pixel value, so start, end, length and offset are re-read from the
     * waveform view, and the goal is set to the new offset so no easing follows.
     */
    public final void zoomInWaveform() {
        mWaveformView.zoomIn();
        mStartPos = mWaveformView.getStart();
        mEndPos = mWaveformView.getEnd();
        WaveformView waveformView = mWaveformView;
        int[] lengths = waveformView.lenByZoomLevel;
        mMaxPos = lengths != null ? lengths[waveformView.zoomLevel] : 0;
        mOffset = waveformView.getOffset();
        mOffsetGoal = mOffset;
        updateDisplay();
    }

    /**
     * Same re-reading as zoomInWaveform, after zooming out.
     */
    public final void zoomOutWaveform() {
        mWaveformView.zoomOut();
        mStartPos = mWaveformView.getStart();
        mEndPos = mWaveformView.getEnd();
        WaveformView waveformView = mWaveformView;
        int[] lengths = waveformView.lenByZoomLevel;
        mMaxPos = lengths != null ? lengths[waveformView.zoomLevel] : 0;
        mOffset = waveformView.getOffset();
        mOffsetGoal = mOffset;
        updateDisplay();
    }

    /**
     * Current position in milliseconds, or 0 when there is no player or the call throws.
     */
    public final int getPlayerPosition() {
        MediaPlayer player = mmedia;
        if (player != null) {
            try {
                return player.getCurrentPosition();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Shows the cut length in whole seconds, rounded: 30 499 ms shows 30, and 30 500 ms shows 31.
     */
    public final void updateDuration(int durationMsec) {
        try {
            mTimeCut.setText("" + Math.round(Double.parseDouble(String.valueOf(durationMsec)) / 1000.0));
        } catch (Exception e) {
        }
    }

    /**
     * Counts errors in private preferences and picks a dialog by "err_server_allowed": 1 shows the
     * plain error dialog, 2 a failure dialog whose button runs a finish listener with the error
     * details. Otherwise the plain dialog is used while the count read before this error is below
     * "err_server_check", which defaults to 1. With the defaults, the first error is plain and
     * later ones show the server prompt.
     */
    public final void handleFatalError(String errorInfo, CharSequence errorMessage, Exception exception) {
        Log.i("Ringtone", "handleFatalError");
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        int errorCount = preferences.getInt("error_count", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("error_count", errorCount + 1);
        editor.apply();
        int serverAllowed = preferences.getInt("err_server_allowed", 0);
        if (serverAllowed == 1) {
            showErrorDialog(errorMessage, exception);
            return;
        }
        if (serverAllowed == 2) {
            if (!isFinishing()) {
                new AlertDialog.Builder(this).setTitle(R.string.alert_title_failure)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.alert_button_ok_permission,
                                new EditFinishListener(this, errorInfo, exception))
                        .setCancelable(false).show();
            }
            return;
        }
        int serverCheck = preferences.getInt("err_server_check", 1);
        if (errorCount < serverCheck) {
            showErrorDialog(errorMessage, exception);
            return;
        }
        // The prompt's buttons are yes, later (which receives the current threshold) and never,
        // each given the preferences editor.
        SpannableString string = new SpannableString(errorMessage + ". "
                + getResources().getText(R.string.error_server_prompt));
        Linkify.addLinks(string, Linkify.ALL);
        if (!isFinishing()) {
            ((TextView) new AlertDialog.Builder(this)
                    .setTitle(R.string.alert_title_failure).setMessage(string)
                    .setPositiveButton(R.string.server_yes, new ErrorAllowedListener(this, editor, errorInfo, exception))
                    .setNeutralButton(R.string.server_later, new ErrorCheckRetryListener(this, editor, serverCheck))
                    .setNegativeButton(R.string.server_never, new ErrorDeniedListener(this, editor))
                    .setCancelable(false).show().findViewById(android.R.id.message))
                    .setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Records whether playback reached the selection end, pauses the player if it is playing,
     * removes the play head from the waveform and updates the buttons.
     */
    public final synchronized void pausePlayback() {
        if (mmedia == null) {
            return;
        }
        if (getPlayerPosition() >= mWaveformView.pixelsToMillisecs(mEndPos)) {
            playedToEnd = true;
        } else {
            playedToEnd = false;
        }
        MediaPlayer player = mmedia;
        if (player != null && player.isPlaying()) {
            mmedia.pause();
        }
        mWaveformView.setPlayback(-1);
        mIsPlaying = false;
        enableDisableButtons();
    }

    /**
     * Closes the loading dialog. On that close, the help guide appears if it has never been shown
     * and "NumberGoHome" is at most 1. hideLabels is cleared whether or not a dialog was open.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
            boolean didShowHelp = SharedPrefs.getInstance(this).getBoolean("did_show_help_guide", false);

            if (!didShowHelp && PreferenceManager.getDefaultSharedPreferences(EditActivity.this).getInt("NumberGoHome", 0) <= 1) {

                showHelpGuide(View.VISIBLE);
            }
        }
        hideLabels = false;

    }

    /**
     * Writes the cut chosen in the save dialog with FFmpeg: the selection in keep mode, the rest
     * of the file around it in remove mode. afterSavingRingtone then adds fades and speed.
     */
    public final void saveRingtone(CharSequence newTitle) {
        double startTime = mWaveformView.pixelsToSeconds(mStartPos);
        double endTime = mWaveformView.pixelsToSeconds(mEndPos);
        // The output keeps the source extension in lower case, so "/music/Song.MP3" gives ".mp3".
        // When there is no path, or the last dot comes before the last slash, ".mp3" is used.
        String ext = ".mp3";
        if (sourcePath != null && sourcePath.lastIndexOf('.') > sourcePath.lastIndexOf('/')) {
            ext = sourcePath.substring(sourcePath.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        }
        String outPath = buildOutputPath(newTitle, ext);
        File outFile = new File(outPath);
        String[] cmd;
        // Keep mode copies from start to end with -ss and -to. Remove mode joins the part before
        // the start with the part after the end: for 10 s and 40 s, it trims 0 to 10.000 and
        // 40.000 onward and concatenates them. Locale.ROOT keeps a dot as the decimal separator in
        // every device locale.
        if (mTypeSpinner.editSelected) {
            cmd = new String[]{"-i", sourcePath, "-vn", "-ss", String.format(Locale.ROOT, "%.3f", startTime),
                    "-to", String.format(Locale.ROOT, "%.3f", endTime), outPath};
        } else {
            cmd = new String[]{"-i", sourcePath, "-vn", "-filter_complex",
                    String.format(Locale.ROOT, "[0:a]atrim=0:%.3f,asetpts=PTS-STARTPTS[a];[0:a]atrim=start=%.3f,asetpts=PTS-STARTPTS[b];[a][b]concat=n=2:v=0:a=1[out]",
                            startTime, endTime), "-map", "[out]", outPath};
        }
        // The saving dialog stays until onSaveSuccess (or a failure) dismisses it.
        saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.layout_progress_loading_audio_cutter);
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.show();
        // getDurationTotal, set by onClick, is passed in milliseconds to the task and in seconds
        // to callback kind 2.
        new FFmpegMergeTask(cmd, getDurationTotal * 1000L,
                new EditSaveCallback(this, newTitle, outPath, outFile, getDurationTotal, 2)).execute(new Void[0]);
    }

    /**
     * Stores the finger x and both marker positions, so each move is measured from the start of
     * the drag.
     */
    @Override
    public final void markerTouchStart(MarkerView marker, float x) {
        mMarkerDragging = true;
        mTouchStart = x;
        mTouchInitialStartPos = mStartPos;
        mTouchInitialEndPos = mEndPos;
    }

    /**
     * A marker moves with the finger, within the file, and never past the other marker.
     */
    @Override
    public final void markerTouchMove(MarkerView marker, float x) {
        // With a selection from 100 to 400 px, dragging the start 350 px right gives trap(450) =
        // 450, and the min with 400 keeps it at 400.
        int delta = (int) (x - mTouchStart);
        if (marker == mStartMarker) {
            mStartPos = Math.min(trap(mTouchInitialStartPos + delta), mEndPos);
        } else {
            mEndPos = Math.max(trap(mTouchInitialEndPos + delta), mStartPos);
        }
        updateDisplay();
    }

    /**
     * Stops any fling and saves the offset at the start of the drag.
     */
    @Override
    public final void waveformTouchStart(float x) {
        mTouchDragging = true;
        mTouchStart = x;
        mTouchInitialOffset = mOffset;
        mFlingVelocity = 0;
    }

    /**
     * Dragging left scrolls forward: an offset of 200, a start x of 500 and an x of 420 give 280.
     * trap limits the result to 0..mMaxPos.
     */
    @Override
    public final void waveformTouchMove(float x) {
        mOffset = trap((int) (mTouchInitialOffset + (mTouchStart - x)));
        updateDisplay();
    }

    /**
     * The goal is set to where the drag ended, so easing does not pull the view back.
     */
    @Override
    public final void waveformTouchEnd() {
        mTouchDragging = false;
        mOffsetGoal = mOffset;
    }

    /**
     * The velocity is negated so a leftward fling scrolls forward, and updateDisplay decays it on
     * each pass.
     */
    @Override
    public final void waveformFling(float velocityX) {
        mTouchDragging = false;
        mOffsetGoal = mOffset;
        mFlingVelocity = (int) -velocityX;
        updateDisplay();
    }

    /**
     * Each draw caches the width and runs another update while the scroll is easing, flinging or
     * following playback, so the view keeps moving frame by frame.
     */
    @Override
    public final void waveformDraw() {
        mWidth = mWaveformView.getMeasuredWidth();
        if (mOffsetGoal != mOffset || mIsPlaying || mFlingVelocity != 0) {
            updateDisplay();
        }
    }

    /**
     * Builds the dialog once and reuses it; mLoadingKeepGoing is set only on that first build. The
     * dialog is shown non-cancelable, so back presses and outside taps do not cancel it.
     */
    public final void showLoadingDialog() {

        int layoutId = R.layout.layout_progress_loading_audio_for_cutting;
        if (progressDialog == null) {
            mLoadingKeepGoing = true;
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            progressDialog.setContentView(layoutId);
            TextView progressCircle = (TextView) progressDialog.findViewById(R.id.progress_percent);
            TextView progressNumber = (TextView) progressDialog.findViewById(R.id.progress_number);

            ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
            progressDialog.setOnCancelListener(new EditCancelListener(this));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
