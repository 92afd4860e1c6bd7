/*
 * Handles taps on the audio recorder screen. The type fixed at construction picks the action: 0
 * runs the record, pause and resume cycle, 1 asks to discard, 2 finishes the recording, and any
 * other value goes back. The cycle is a three-state machine kept in the activity's state string
 * (not_started, is_recording, is_pause), and each move starts, pauses or resumes the activity's
 * MediaRecorder. Each start or resume schedules two fresh Timer tasks, a once-a-second clock and a
 * 100 ms task. Pause cancels both timers and posts the activity's updateTask on the main handler.
 */
package com.wellatra.android.view;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.util.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public final class AudioRecorderClickListener implements View.OnClickListener {

    /**
     * Shared with the timer tasks and updaters. Every state change made here is written straight
     * into this activity's fields, where they read it.
     */
    public final AudioRecorderActivity activity;

    /**
     * Selects the branch in onClick. Values other than 0, 1 and 2 fall to the back action.
     */
    public final int type;

    public AudioRecorderClickListener(AudioRecorderActivity audioRecorderActivity, int i) {
        this.type = i;
        this.activity = audioRecorderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AudioRecorderActivity audioRecorderActivity = this.activity;
        switch (i) {
            case 0:
                // checkSelfPermission returns 0 only when the permission is granted. Without
                // RECORD_AUDIO nothing records: the tap only requests the permission with request
                // code 0, so the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(audioRecorderActivity, "android.permission.RECORD_AUDIO") != 0) {
                    if (ContextCompat.checkSelfPermission(audioRecorderActivity, "android.permission.RECORD_AUDIO") != 0) {
                        ActivityCompat.requestPermissions(audioRecorderActivity, new String[]{"android.permission.RECORD_AUDIO"}, 0);
                        return;
                    }
                    return;
                }
                String state = audioRecorderActivity.state;
                // Map the recorder state to an action index.
                int action = -1;
                // The hashCode case only narrows the choice and equals confirms it. Any state
                // outside the three known strings leaves action at -1, which matches no branch
                // below, so the tap does nothing.
                switch (state.hashCode()) {
                    case -317548260:
                        if (state.equals("is_recording")) {
                            action = 0;
                            break;
                        }
                        break;
                    case 121409185:
                        if (state.equals("is_pause")) {
                            action = 1;
                            break;
                        }
                        break;
                    case 815402773:
                        if (state.equals("not_started")) {
                            action = 2;
                            break;
                        }
                        break;
                }
                AudioRecorderUpdater blinkRunnable = audioRecorderActivity.updateTask;
                Handler handler = audioRecorderActivity.mainHandler;
                if (action == 0) {
                    // Pause. The recorder is null-checked because a failed prepare clears the
                    // field.
                    MediaRecorder mediaRecorder = audioRecorderActivity.recorder;
                    if (mediaRecorder != null) {
                        mediaRecorder.pause();
                    }
                    audioRecorderActivity.state = "is_pause";
                    // While paused, updateTask is posted after 600 ms. An AudioRecorderUpdater of
                    // type 0 toggles recordButton visibility and reposts updateTask, so the cycle
                    // repeats until resume removes the callbacks.
                    handler.postDelayed(blinkRunnable, 600);
                    audioRecorderActivity.soundWave.setVisibility(View.INVISIBLE);
                    audioRecorderActivity.recordLabel.setVisibility(View.GONE);
                    audioRecorderActivity.recordLabel.clearAnimation();
                    Timer timer = audioRecorderActivity.timer;
                    if (timer != null) {
                        // A cancelled Timer cannot accept new tasks, so the field is nulled and
                        // the next start or resume builds a new one. Exceptions from cancel or
                        // purge are swallowed.
                        try {
                            timer.cancel();
                            audioRecorderActivity.timer.purge();
                            audioRecorderActivity.timer = null;
                        } catch (Exception unused) {
                        }
                    }
                    // The 100 ms timer is cancelled and nulled the same way, so neither task ticks
                    // while paused.
                    Timer timer2 = audioRecorderActivity.autoStopTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                        audioRecorderActivity.autoStopTimer.purge();
                        audioRecorderActivity.autoStopTimer = null;
                        return;
                    }
                    return;
                } else if (action != 1) {
                    if (action == 2) {
                        // Start from not_started. A recorder is built only when none exists, and
                        // the shown clock resets to 00:00 first.
                        if (audioRecorderActivity.recorder == null) {
                            audioRecorderActivity.timerText.setText("00:00");
                            // mkdir creates only the last directory level. The output file is
                            // created ahead of time, and a failure there is only printed; the
                            // recorder is still given the path.
                            File file = new File(StoragePaths.recordDir);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            File file2 = new File(audioRecorderActivity.outputPath);
                            if (!file2.exists()) {
                                try {
                                    file2.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            MediaRecorder mediaRecorder2 = new MediaRecorder();
                            audioRecorderActivity.recorder = mediaRecorder2;
                            // MediaRecorder needs this order: audio source, then output format,
                            // then output file and encoder, then prepare before start. The numbers
                            // are the MediaRecorder constants for microphone source, MPEG-4
                            // container and default encoder.
                            mediaRecorder2.setAudioSource(1);
                            audioRecorderActivity.recorder.setOutputFormat(2);
                            audioRecorderActivity.recorder.setOutputFile(file2.getAbsolutePath());
                            audioRecorderActivity.recorder.setAudioEncoder(0);
                            try {
                                // If prepare fails, the recorder is released and the field
                                // cleared. The state stays not_started, so the next tap retries
                                // from scratch and no timers are scheduled.
                                audioRecorderActivity.recorder.prepare();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                                audioRecorderActivity.recorder.release();
                                audioRecorderActivity.recorder = null;
                                return;
                            }
                            audioRecorderActivity.recorder.start();
                            // The state and UI switch only after start succeeds. The idle image
                            // hides, the clock, wave, label, discard and done buttons show, and
                            // the icon becomes the stop icon.
                            audioRecorderActivity.state = "is_recording";
                            audioRecorderActivity.recorderImage.setVisibility(View.GONE);
                            audioRecorderActivity.timerText.setVisibility(View.VISIBLE);
                            audioRecorderActivity.soundWave.setVisibility(View.VISIBLE);
                            audioRecorderActivity.recordLabel.setVisibility(View.VISIBLE);
                            audioRecorderActivity.startBlinkAnimation();
                            audioRecorderActivity.discardButton.setVisibility(View.VISIBLE);
                            audioRecorderActivity.doneButton.setVisibility(View.VISIBLE);
                            audioRecorderActivity.recordIcon.setImageResource(R.drawable.ic_stop_record);
                        }
                        // Timers are created lazily because pause nulls them after cancelling.
                        if (audioRecorderActivity.timer == null) {
                            audioRecorderActivity.timer = new Timer();
                        }
                        // Each schedule needs a new task object, because a TimerTask can be
                        // scheduled only once. The clock first fires after 1000 ms and then every
                        // 1000 ms.
                        audioRecorderActivity.timer.scheduleAtFixedRate(new AudioRecorderTimerTask(audioRecorderActivity, 0), 1000, 1000);
                        if (audioRecorderActivity.autoStopTimer == null) {
                            audioRecorderActivity.autoStopTimer = new Timer();
                        }
                        // The type 1 task fires at once and then every 100 ms.
                        audioRecorderActivity.autoStopTimer.scheduleAtFixedRate(new AudioRecorderTimerTask(audioRecorderActivity, 1), 0, 100);
                        return;
                    }
                    return;
                } else {
                    // Resume. The same recorder continues into the same file. The blink callbacks
                    // are removed and recordButton is forced visible, since the blink may have
                    // left it hidden.
                    MediaRecorder mediaRecorder3 = audioRecorderActivity.recorder;
                    if (mediaRecorder3 != null) {
                        mediaRecorder3.resume();
                    }
                    audioRecorderActivity.state = "is_recording";
                    handler.removeCallbacks(blinkRunnable);
                    audioRecorderActivity.recordButton.setVisibility(View.VISIBLE);
                    audioRecorderActivity.soundWave.setVisibility(View.VISIBLE);
                    audioRecorderActivity.recordLabel.setVisibility(View.VISIBLE);
                    audioRecorderActivity.startBlinkAnimation();
                    if (audioRecorderActivity.timer == null) {
                        audioRecorderActivity.timer = new Timer();
                    }
                    // elapsedSeconds is not reset on resume, so the clock continues from its
                    // paused value one second later.
                    audioRecorderActivity.timer.scheduleAtFixedRate(new AudioRecorderTimerTask(audioRecorderActivity, 0), 1000, 1000);
                    if (audioRecorderActivity.autoStopTimer == null) {
                        audioRecorderActivity.autoStopTimer = new Timer();
                    }
                    audioRecorderActivity.autoStopTimer.scheduleAtFixedRate(new AudioRecorderTimerTask(audioRecorderActivity, 1), 0, 100);
                    return;
                }
            case 1:
                // Discard only opens the dialog here; the recorder and timers are left untouched.
                audioRecorderActivity.showDiscardDialog();
                return;
            case 2:
                // The recording is stopped before outputPath is handed on, and the screen finishes
                // on both paths below.
                audioRecorderActivity.stopRecording();
                Intent intent = new Intent("android.intent.action.EDIT", Uri.parse(audioRecorderActivity.outputPath));
                // When the caller's intent carries isFakeCall true, the path goes back on that
                // same intent as the data extra, with result -1 (RESULT_OK), instead of opening
                // the editor.
                if (audioRecorderActivity.intent.getBooleanExtra("isFakeCall", false)) {
                    audioRecorderActivity.intent.putExtra("data", audioRecorderActivity.outputPath);
                    audioRecorderActivity.setResult(-1, audioRecorderActivity.intent);
                } else {
                    // Otherwise the EDIT intent is made explicit to EditActivity by setClassName.
                    // It carries the file path as its data plus the was_get_content_intent,
                    // isRecord and title extras, with request code 1.
                    intent.putExtra("was_get_content_intent", false);
                    intent.putExtra("isRecord", true);
                    intent.setClassName("com.wellatra.android", "com.wellatra.android.view.EditActivity");
                    intent.putExtra("title", "Recording");
                    audioRecorderActivity.startActivityForResult(intent, 1);
                }
                audioRecorderActivity.finish();
                return;
            default:
                // Any other type behaves like the system back button.
                audioRecorderActivity.onBackPressed();
                return;
        }
    }
}
