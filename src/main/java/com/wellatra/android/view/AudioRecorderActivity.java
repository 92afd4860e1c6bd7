/*
 * Runs a recording screen. onCreate binds the views, picks a free .ogg path in a recordings
 * folder, and wires the record, discard, done and back buttons to AudioRecorderClickListener with
 * selectors 0 to 3. Progress lives in the shared fields recorder, timer, autoStopTimer,
 * elapsedSeconds and the string state, which holds "not_started", "is_recording" or "is_pause".
 * stopRecording tears these down and restores the idle UI; it runs on destroy. A back press while
 * recording or paused asks for confirmation first.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;
import com.wellatra.android.view.DismissClickListener;

import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Timer;

public class AudioRecorderActivity extends AppCompatActivity 
{
    public static final int INITIAL_STATE = 0;
    public FrameLayout recordButton;
    public ImageView discardButton;
    public ImageView recordIcon;
    public Intent intent;
    public ImageView doneButton;
    public ImageView recorderImage;
    public SeekBar soundWave;
    public TextView timerText;
    public ImageView backButton;
    public MediaRecorder recorder;
    /**
     * Read by onBackPressed; stopRecording sets it back to "not_started".
     */
    public String state = "not_started";
    public TextView recordLabel;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int elapsedSeconds;
    public final AudioRecorderUpdater updateTask = new AudioRecorderUpdater(this, 0);
    /**
     * Null when all 100 candidate names already exist.
     */
    public String outputPath;
    public Timer timer;
    public Timer autoStopTimer;

    public final void startBlinkAnimation()
    {
        // Fades the REC label from opaque to transparent over 1200 ms, then back, repeating
        // forever until stopRecording clears it.
        Animation blink = new AlphaAnimation(1.0f, 0.0f);
        blink.setDuration(1200);
        blink.setInterpolator(new LinearInterpolator());
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        recordLabel.startAnimation(blink);
    }
    public final void showDiscardDialog() 
    {

        Dialog dialog = new Dialog(this);
        // The feature has to be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) 
        {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.setContentView(R.layout.dialog_recording_confirm_discard);
        // Back and outside taps cannot close the dialog, so only its two buttons end it.
        dialog.setCancelable(false);
        // Replaces the layout set just above with a fresh inflation whose width is the screen
        // width less 100 px. The buttons below are found in this second copy.
        dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_recording_confirm_discard, null),
                new ConstraintLayout.LayoutParams(AppUtils.getScreenSize(this).x - 100, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        TextView tvOk = dialog.findViewById(R.id.btn_ok);
        TextView tvCancel = dialog.findViewById(R.id.btn_cancel);
        // OK gets both the activity and the dialog, with selector 5.
        tvOk.setOnClickListener(new com.google.android.material.snackbar.a_2(5, this, dialog));
        tvCancel.setOnClickListener(new DismissClickListener(dialog, 9));
        if (!dialog.isShowing()) 
        {
            dialog.show();
        }
    }

    public final void stopRecording() 
    {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example right after start. The exception is swallowed so release still runs, and
            // setting recorder to null makes a repeat call skip this block.
            if (recorder != null)
            {
                try
                {
                    recorder.stop();
                }
                catch (RuntimeException e)
                {}
                recorder.release();
                recorder = null;
            }
            if (autoStopTimer != null) 
            {
                try 
                {
                    autoStopTimer.cancel();
                    autoStopTimer.purge();
                    autoStopTimer = null;
                }
                catch (Exception e)
                {}
            }

            // The remaining steps return fields and views to the idle state, so the next recording
            // starts from 00:00 with the start-record icon.
            elapsedSeconds = 0;
            if (timer != null) 
            {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            state = "not_started";
            timerText.setText("00:00");
            recordIcon.setImageResource(R.drawable.ic_start_record);
            soundWave.setVisibility(View.INVISIBLE);
            recordLabel.setVisibility(View.GONE);
            recordLabel.clearAnimation();
    }

    @Override
    public final void onBackPressed() 
    {
        if ((state.equals("is_recording") || state.equals("is_pause"))) 
        {
            showDiscardDialog();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navigation_bar_rec));
        setContentView(R.layout.activity_recording);
        intent = getIntent();

        timerText = findViewById(R.id.timer);
        recordButton = findViewById(R.id.record);
        recordIcon = findViewById(R.id.ic_record);
        soundWave = findViewById(R.id.sound_wave);
        recorderImage = findViewById(R.id.ivRecorder);
        discardButton = findViewById(R.id.btnDiscard);
        doneButton = findViewById(R.id.btnDone);
        backButton = findViewById(R.id.ivBack);
        recordLabel = findViewById(R.id.lbl_rec);

        String dirPath;
        // API 30 and up write to StoragePaths.publicRecordDir; older releases use
        // StoragePaths.recordDir.
        if (PermissionUtils.isAndroid11OrNewer()) 
        {
            dirPath = StoragePaths.publicRecordDir;
        } 
        else 
        {
            dirPath = StoragePaths.recordDir;
        }

        File dir = new File(dirPath);
        dir.mkdirs();
        // isDirectory covers both a newly made and an already existing folder, so the mkdirs
        // result is not needed. If it is still not a folder, /sdcard is used.
        if (!dir.isDirectory()) 
        {
            dirPath = "/sdcard";
        }
        String cleanName = "";
        // Keeps only letters and digits, so "record_audio" becomes "recordaudio".
        for (int i = 0; i < "record_audio".length(); i++)
        {
            char c = "record_audio".charAt(i);
            if (Character.isLetterOrDigit(c))
            {
                cleanName += "record_audio".charAt(i);
            }
        }
         String finalOutputPath = null;
        int index = 0;
        // Tries recordaudio.ogg, then recordaudio1.ogg up to recordaudio99.ogg. Opening for
        // reading succeeds only for an existing, readable file, which advances the index; any
        // failure claims that name. Example: with the first two present, index goes 0, 1, 2 and
        // the path ends in recordaudio2.ogg.
        while (index < 100) 
        {
            if (index > 0) 
            {
                finalOutputPath = dirPath + "/" + cleanName + index + ".ogg";
            } 
            else 
            {
                finalOutputPath = dirPath + "/" + cleanName + ".ogg";
            }
            try 
            {
                RandomAccessFile raf = new RandomAccessFile(new File(finalOutputPath), "r");
                index++;
                raf.close();
            } 
            catch (Exception e)
            {
                break;
            }
        }
        // every candidate name is already taken
        if (index >= 100)
        {
            finalOutputPath = null;
        }
        outputPath = finalOutputPath;
        recordButton.setOnClickListener(new AudioRecorderClickListener(this, 0));
        discardButton.setOnClickListener(new AudioRecorderClickListener(this, 1));
        doneButton.setOnClickListener(new AudioRecorderClickListener(this, 2));
        backButton.setOnClickListener(new AudioRecorderClickListener(this, 3));
    }

    @Override
    public final void onDestroy()
    {
        // Releases the recorder and cancels both timers so none outlive the screen, then reports
        // RESULT_CANCELED.
        stopRecording();
        setResult(RESULT_CANCELED);
        super.onDestroy();
    }
	public static String formatTime(int time) 
	{
        // Pads 0 to 9 to two digits: 5 gives "05", 42 gives "42"; negative values such as -3 come
        // back unpadded.
        if (time >= 0 && time <= 9) 
        {
            return "0" + time;
        }
        return time + "";
    }
 
}
