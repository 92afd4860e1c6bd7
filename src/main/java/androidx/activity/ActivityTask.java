/*
 * Runs one of many unrelated UI or device jobs, chosen by the integer kind given at construction,
 * on a target whose type depends on that kind. Cases 19 and 29 copy a media player's position into
 * a seek bar and time label, then queue the adapter's update runnable again. Case 22 scales
 * recorder amplitude into a wave level. Cases 21 and 27 blink the flash by sleeping on the running
 * thread. Several cases drive EditActivity's waveform and progress dialog. A target of the wrong
 * type for its kind fails with a ClassCastException only when run executes.
 */
package androidx.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.view.AudioRecorderActivity;
import com.wellatra.android.view.AudioRecorderTimerTask;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FileLoadThread;
import com.wellatra.android.view.FlashPollingRunnable;
import com.wellatra.android.view.convert.ActivityPlayAudio;

import app.dialog.UiTaskRunnable;
import app.ui.AudioRowViewHolder;
import app.ui.MediaListAdapter;
import app.ui.MediaViewHolder;
import app.ui.RingtoneAdapter;

import flash.FlashController;

/**
 * Runnable that performs one of several small tasks, selected by [kind], on [target].
 */
public final class ActivityTask
implements Runnable
{
    /**
     * Nothing is checked here: kind only picks the switch branch later, and target is cast by that
     * branch.
     */
    public ActivityTask(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    //#region run()
    @Override
    public void run()
    {
        // The target must be of the type that each case casts it to. Kinds without a case, such as
        // 9, fall through to default.
        switch (kind)
        {
        case 0:
        {
            ComponentActivity activity = ((ComponentActivity)target);

            activity.invalidateMenu();

            break;
        }

        case 19:
        {
            MediaViewHolder mediaViewHolder = ((MediaViewHolder)target);
            RingtoneAdapter ringtoneAdapter = mediaViewHolder.adapter;
            MediaPlayer mediaPlayer = ringtoneAdapter.player;
            // A null player on the adapter ends the refresh chain, because the break skips the
            // re-post at the bottom.
            if (mediaPlayer == null) {
                break;
            }

            int currentPosition = mediaPlayer.getCurrentPosition();
            ProgressBar progressBar = mediaViewHolder.seekBar;
            if (progressBar != null)
            {
                progressBar.setProgress(currentPosition);
            }

            TextView textView = mediaViewHolder.currentTimeView;
            if (textView != null) {
                // The position is in milliseconds; e.g. 3,725,000 gives hours 1, minutes 2,
                // seconds 5, and 65,000 gives 0, 1, 5.
                int seconds = (currentPosition / 1000) % 60;
                int minutes = (currentPosition / (60 * 1000)) % 60;
                int hours = (currentPosition / (60 * 60 * 1000)) % 24;

                // The hour field is dropped when it is zero, so 65,000 ms shows "01:05" and
                // 3,725,000 ms shows "01:02:05"; hours wrap at 24.
                if (hours == 0 )
                    textView.setText(String.format("%02d:%02d", minutes, seconds));
                else
                    textView.setText(String.format("%02d:%02d:%02d", hours , minutes , seconds));

            }

            // Queues the adapter's progressRunnable again after 100 ms, so the views keep
            // refreshing while the player exists.
            ringtoneAdapter.handler.postDelayed(ringtoneAdapter.progressRunnable, 100);

            break;
        }

        case 20:
        {
            Dialog progressDialog = ((Dialog)target);
            // Any exception from isShowing or dismiss is swallowed, so this case never throws.
            try
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            catch (Exception ex)
            {
                // ignored
            }

            break;
        }

        case 21:
        {
            UiTaskRunnable runnable = (UiTaskRunnable)target;
            // Odd passes turn the flash off for 50 ms and even passes turn it on for the
            // controller's delay. E.g. count 4 with delay 200 gives off, on, off, on, blocks the
            // thread for 500 ms, and leaves the flash on. An odd count ends with it off.
            int beek = 1;
            while (beek <= ((FlashController)runnable.target).count)
            {
                if (beek % 2 == 0)
                {
                    try
                    {
                        FlashController.getInstance().flashOn();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        Thread.sleep(((FlashController)runnable.target).delay);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is only printed and the loop carries on; sleep has already
                        // cleared the thread's interrupt flag.
                        e.printStackTrace();
                    }

                }
                else
                {
                    try
                    {
                        FlashController.getInstance().flashOff();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }
                beek++;
            }

            break;
        }

        case 22:
        {
            AudioRecorderTimerTask audioRecorderTimerTask = ((AudioRecorderTimerTask)target);
            AudioRecorderActivity audioRecorderActivity = audioRecorderTimerTask.activity;

            MediaRecorder mediaRecorder = audioRecorderActivity.recorder;
            if (mediaRecorder != null)
            {
                // Amplitude is boosted more the smaller it is: 500 becomes 3000, 2000 becomes
                // 6000, 4000 becomes 8000 and 8000 becomes 12000. From 10000 up it passes
                // unchanged.
                int value = (int)mediaRecorder.getMaxAmplitude();
                if (value < 1000)
                {
                    value = value * 6;
                }
                else if (value < 3000)
                {
                    value = value * 3;
                }
                else if (value < 6000)
                {
                    value = value * 2;
                }
                else if (value < 10000)
                {
                    value = value + value / 2;
                }

                audioRecorderActivity.soundWave.setProgress(value, true);
            }

            break;
        }

        case 3:
        {
            // After a configuration change: the zoom level from before it, on the views set up again.
            EditActivity editActivity = ((EditActivity)target);
            editActivity.mWaveformView.setZoomLevel(editActivity.savedZoomLevel);
            // zoomLevel is read after setZoomLevel has run, so the order of these two lines
            // matters; mMaxPos is the waveform length listed for that zoom level.
            editActivity.mMaxPos = editActivity.mWaveformView.lenByZoomLevel[editActivity.mWaveformView.zoomLevel];
            editActivity.updateDisplay();

            break;
        }

        // Cases 23, 24 and 26 do the same thing: they rebuild the waveform on the activity owned
        // by the load thread.
        case 23:
        {
            FileLoadThread fileLoadThread = ((FileLoadThread)target);

            EditActivity editActivity = fileLoadThread.activity;

            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 24: {

            FileLoadThread fileLoadThread = ((FileLoadThread)target);

            EditActivity editActivity = fileLoadThread.activity;

            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 25: {

            EditActivity activity = (EditActivity)target;

            // The activity's progressDialog must be non-null and hold views with ids progress and
            // progress_number; otherwise these lookups or the calls on them throw.
            ProgressBar progressBar = ((ProgressBar)activity.progressDialog.findViewById(R.id.progress));
            progressBar.setProgress(0);
            TextView textView = ((TextView)activity.progressDialog.findViewById(R.id.progress_number));
            textView.setText("0%");

            break;
        }

        case 26: {

            FileLoadThread fileLoadThread = ((FileLoadThread)target);
            EditActivity editActivity = fileLoadThread.activity;

            EditActivity.setupWaveform(editActivity);

            break;
        }

        case 27: {

            FlashPollingRunnable flashPollingRunnable = ((FlashPollingRunnable)target);

            int beek = 1;

            // A premium activity gets 8 passes of 50 ms each (400 ms). Otherwise it gets 2 passes:
            // off for 50 ms, then on for 450 ms. Both end with the flash on.
            while (beek <= (flashPollingRunnable.activity.isPremium ? 8 : 2)) {
                if (beek % 2 == 0) {
                    try {
                        FlashController.getInstance().flashOn();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Continuity stays on for its default off time of 450 ms.
                        Thread.sleep(flashPollingRunnable.activity.isPremium ? 50 : 450);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FlashController.getInstance().flashOff();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                beek++;
            }

            break;
        }

        case 29:
        {
            // Case 19 for a row of MediaListAdapter (My files, the audio list): the playing row's
            // seek bar and time follow the adapter's player every 100 ms while it exists.
            AudioRowViewHolder rowHolder = ((AudioRowViewHolder)target);
            MediaListAdapter listAdapter = rowHolder.adapter;
            MediaPlayer rowPlayer = listAdapter.player;
            if (rowPlayer == null) {
                break;
            }
            int position = rowPlayer.getCurrentPosition();
            rowHolder.seekBar.setProgress(position);
            // This is the same time arithmetic and format as case 19; e.g. 125,000 ms shows
            // "02:05".
            int seconds = (position / 1000) % 60;
            int minutes = (position / (60 * 1000)) % 60;
            int hours = (position / (60 * 60 * 1000)) % 24;
            rowHolder.timeCurrent.setText(hours == 0 ? String.format("%02d:%02d", minutes, seconds)
                    : String.format("%02d:%02d:%02d", hours, minutes, seconds));
            listAdapter.handler.postDelayed(listAdapter.updateRunnable, 100);
            break;
        }

        default:
        {
            // Any kind without its own case, including unknown ones, requires an ActivityPlayAudio
            // target.
            ActivityPlayAudio activity = ((ActivityPlayAudio)target);
            activity.bindClickListeners();
        }
        }
    }

    /**
     * Both fields are final, so one instance always performs the same job on the same object.
     */
    public final int kind;
    public final Object target;
}
