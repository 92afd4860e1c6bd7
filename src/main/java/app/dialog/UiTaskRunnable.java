/*
 * Dispatches on an integer type to one of many small tasks, casting target to the class each task
 * needs. Several cases chain together: case 10 starts a thread that runs case 9 with this runnable
 * as its target. Case 13 does background work and then posts case 12, which reaches the task
 * through target.target. Cases 7, 20 and 21 re-post this runnable on a handler and repeat until it
 * is removed. The flash-blink cases and case 19 sleep, so they block whichever thread runs them.
 */
package app.dialog;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.audio.AudioListFragment;
import app.audio.HiddenSongScanTask;
import app.audio.FakeCallFragment;
import app.audio.SlideTouchListener;
import flash.FlashCamera;
import flash.FlashController;
import app.holder.AdViewHolder;
import prefs.PreferenceHelper;
import app.ringtone.ui.AudioItemViewHolder;
import app.ringtone.ui.AudioListAdapter;
import app.ringtone.ui.MergingItemViewHolder;
import app.ringtone.ui.MergingListAdapter;
import app.ui.SeekBarListener;
import tasks.ActivityTask;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.receiver.CallReceiver;
import com.wellatra.android.service.NotificationService;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.utility.customseekbar.IndicatorSeekBar;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.MediaScanCompletedListener;
import com.wellatra.android.view.SettingActivity;
import com.wellatra.android.view.CutProgressUpdater;
import com.wellatra.android.view.TextToSpeakActivity;
import com.wellatra.android.view.ToneLoopHolder;
import com.wellatra.android.view.convert.ActivityPlayAudio;
import com.wellatra.android.view.merge.ActivityPlayMedia;


/**
 * Runs one of several UI or background tasks, chosen by {@code type}, on {@code target}.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Picks the case in run. A type outside 0 to 23 does nothing.
     */
    public final int type;
    /**
     * Each case casts this to the class it expects, so a mismatched type and target throw
     * ClassCastException.
     */
    public final Object target;

    public UiTaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                VolumeDialog volumeDialog = (VolumeDialog) target;
                // Closes the volume dialog and reports success. It then reloads the list in place
                // when the dialog's activity is a CreatedActivity, or otherwise opens
                // CreatedActivity.
                volumeDialog.dialog.dismiss();
                CenteredToast.show(volumeDialog.activity, R.string.save_success_message);
                Context context = volumeDialog.activity;
                if (context instanceof CreatedActivity) {
                    ((CreatedActivity) context).loadMediaItems();
                } else {
                    context.startActivity(new Intent(volumeDialog.activity, CreatedActivity.class));
                }
                break;
            }
            case 1: {
                FormatDialog formatDialog = (FormatDialog) target;
                // Does the same as case 0 for the format dialog, except that nothing is opened
                // when the activity is not a CreatedActivity.
                formatDialog.dialog.dismiss();
                CenteredToast.show(formatDialog.activity, R.string.save_success_message);
                AppCompatActivity activity = formatDialog.activity;
                if (activity instanceof CreatedActivity) {
                    ((CreatedActivity) activity).loadMediaItems();
                }
                break;
            }
            // Resets loadedCount and starts the hidden-song scan, which walks the external storage
            // root off the main thread and closes the loading dialog when done.
            case 2: {
                AudioListFragment fragment = (AudioListFragment) target;
                fragment.loadedCount = 0;
                new HiddenSongScanTask(this, fragment.activity).start();
                break;
            }
            // Cases 3 to 6 all just redraw the fake call fragment's root view.
            case 3:
                ((FakeCallFragment) ((SlideTouchListener) target).target).root.invalidate();
                break;
            case 4:
                ((FakeCallFragment) ((SlideTouchListener) target).target).root.invalidate();
                break;
            case 5:
                ((FakeCallFragment) ((SlideTouchListener) target).target).root.invalidate();
                break;
            case 6:
                ((FakeCallFragment) ((SlideTouchListener) target).target).root.invalidate();
                break;
            case 7: {
                // Starts a task built from type 21 and this runnable on a new thread. It then
                // re-posts this runnable on the controller's handler every interval ms, so it
                // repeats until removed from that handler.
                new Thread(new androidx.activity.ActivityTask(21, this)).start();
                FlashController controller = (FlashController) target;
                controller.handler.postDelayed(this, controller.interval);
                break;
            }
            case 8: {
                Log.d("EEEEEEEEEEE", "call blink flash");
                // Cancels and clears the blink timer held in FlashLightActivity's static field
                // before blinking, ignoring any exception from that step.
                try {
                    CountDownTimer timer = FlashLightActivity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                        FlashLightActivity.countDownTimer = null;
                    }
                } catch (Exception ignored) {
                }
                // Odd steps turn the flash on for 50 ms, and even steps turn it off for flashOffTime
                // ms. With flashCount 4 and flashOffTime 100, that is on, off, on, off over about
                // 300 ms. An odd count leaves the flash on. The sleeps block the running thread,
                // and an interrupt is printed without ending the loop.
                for (int i = 1; i <= CallReceiver.flashCount; i++) {
                    if (i % 2 == 0) {
                        try {
                            FlashController.getInstance().flashOff();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(CallReceiver.flashOffTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FlashController.getInstance().flashOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 9: {
                Log.d("EEEEEEEEEEE", "notification blink flash");
                // Resets the timer the same way as case 8.
                try {
                    CountDownTimer timer = FlashLightActivity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                        FlashLightActivity.countDownTimer = null;
                    }
                } catch (Exception ignored) {
                }
                // target is the runnable of case 10, which wraps the service
                NotificationService service = (NotificationService) ((UiTaskRunnable) target).target;
                // Each of flashStopCount rounds runs the blink pattern, then waits flashDelay ms.
                // With flashStopCount 2, flashCount 4, flashOffTime 100 and flashDelay 500, each
                // round takes about 800 ms.
                for (int round = 0; round < service.flashStopCount; round++) {
                    for (int i = 1; i <= service.flashCount; i++) {
                        if (i % 2 == 0) {
                            try {
                                FlashController.getInstance().flashOff();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Thread.sleep(service.flashOffTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FlashController.getInstance().flashOn();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(service.flashDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Releases the flash camera after all rounds when the IsRunReleaseFlash preference
                // is true, which is also the default when it is unset.
                if (PreferenceHelper.getBoolean(service.context, "IsRunReleaseFlash", true)) {
                    FlashCamera camera = FlashController.getInstance().flashCamera;
                    if (camera != null) {
                        camera.release();
                    }
                }
                // isFlashRunning is cleared only after a further 2 s wait. If that sleep is
                // interrupted, it stays true.
                try {
                    Thread.sleep(2000L);
                    service.isFlashRunning = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10:
                // Runs case 9 on a new thread with this runnable as its target, so the sleeps in
                // case 9 block that thread and not the caller.
                new Thread(new UiTaskRunnable(9, this)).start();
                break;
            // Shows the ad in the container, then hides the loading animation and shows the
            // placeholder.
            case 11: {
                AdViewHolder holder = (AdViewHolder) target;
                ((AdManager) holder.manager).showNative((LinearLayout) holder.container, 1);
                ((LottieAnimationView) holder.loadingView).setVisibility(View.GONE);
                ((ImageView) holder.placeholderView).setVisibility(View.VISIBLE);
                break;
            }
            case 12:
                ((ActivityTask) ((UiTaskRunnable) target).target).onPostExecute();
                break;
            case 13: {
                ActivityTask task = (ActivityTask) target;
                // Background work runs on the current thread first. Only then is the result step
                // posted to the activity's UI thread as case 12, so onPostExecute always follows
                // doInBackground.
                task.doInBackground();
                ((Activity) task.activity).runOnUiThread(new UiTaskRunnable(12, this));
                break;
            }
            case 14:
                ((IndicatorSeekBar) target).requestLayout();
                break;
            case 15: {
                CreatedActivity activity = (CreatedActivity) target;
                // Shows the first-row guide only while no success dialog is on screen.
                if (!activity.successShown) {
                    activity.setGuideVisible(0); // View.VISIBLE
                }
                break;
            }
            case 16: {
                EditActivity activity = ((MediaScanCompletedListener) target).activity;
                activity.showSuccessAndOpen(1, true);
                break;
            }
            // Same blink pattern as case 8, with counts taken from the fake call screen, but
            // without cancelling a blink timer first.
            case 17: {
                ToneLoopHolder task = (ToneLoopHolder) target;
                // flashPulseCount and offFlashDelay are read from the activity on every step, so a
                // change made during blinking takes effect partway through the pattern.
                for (int i = 1; i <= task.activity.flashPulseCount; i++) {
                    if (i % 2 == 0) {
                        try {
                            FlashController.getInstance().flashOff();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(task.activity.offFlashDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FlashController.getInstance().flashOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 18: {
                h7_2 purchase = (h7_2) target;
                ((LinearLayout) purchase.payload).setVisibility(View.GONE);
                PreferenceHelper.putBoolean(((SettingActivity) purchase.target).getApplicationContext(), "IsPremium", true);
                CenteredToast.show(((SettingActivity) purchase.target).getApplicationContext(), R.string.alert_buy_success);
                AdManager.getInstance(((SettingActivity) purchase.target).getApplicationContext()).destroy();
                break;
            }
            case 19: {
                TextToSpeakActivity activity = (TextToSpeakActivity) target;
                // Advances stepIndex up to 100, posting a progress update at each step and
                // sleeping for the text length plus 100 ms. With 50 characters that is 150 ms per
                // step, or about 15 s for a full run from 0. While restartRequested stays true,
                // each step puts stepIndex back to 0, so the loop does not finish.
                while (activity.stepIndex < 100) {
                    activity.stepIndex++;
                    activity.handler.post(new CutProgressUpdater(this, 0));
                    try {
                        Thread.sleep(activity.text.length() + 100);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag. Later sleeps then throw at once, so the
                        // remaining steps run without waiting.
                        Thread.currentThread().interrupt();
                    }
                    if (activity.restartRequested) {
                        activity.stepIndex = 0;
                    }
                }
                break;
            }
            case 20: {
                ActivityPlayAudio activity = (ActivityPlayAudio) target;
                // Splits the position in milliseconds into clock fields. 3,725,000 gives 1 h, 2
                // min and 5 s and shows "01:02:05", while 65,000 has no hours and shows "01:05".
                // Hours wrap at 24.
                int currentPosition = activity.mediaPlayer.getCurrentPosition();
                int seconds = currentPosition / 1000 % 60;
                int minutes = currentPosition / 60000 % 60;
                int hours = currentPosition / 3600000 % 24;
                if (hours == 0) {
                    activity.timeProgress.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                } else {
                    activity.timeProgress.setText(String.format("%02d:%02d:%02d", Integer.valueOf(hours),
                            Integer.valueOf(minutes), Integer.valueOf(seconds)));
                }
                activity.progressBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                // Re-posts itself every 500 ms, so the label and bar keep updating until it is
                // removed from the handler.
                activity.handler.postDelayed(this, 500L);
                break;
            }
            case 21: {
                ActivityPlayMedia activity = (ActivityPlayMedia) target;
                activity.mediaPlayer.getDuration();
                // Uses the same clock text and 500 ms repeat as case 20, for the media screen's
                // label and seek bar.
                int currentPosition = activity.mediaPlayer.getCurrentPosition();
                int seconds = currentPosition / 1000 % 60;
                int minutes = currentPosition / 60000 % 60;
                int hours = currentPosition / 3600000 % 24;
                if (hours == 0) {
                    activity.timeProgressText.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                } else {
                    activity.timeProgressText.setText(String.format("%02d:%02d:%02d", Integer.valueOf(hours),
                            Integer.valueOf(minutes), Integer.valueOf(seconds)));
                }
                activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                activity.handler.postDelayed(this, 500L);
                break;
            }
            // Runs only while the adapter has a player. Without one nothing is re-posted, so
            // updates stop. Each pass also resets the bar's maximum to the duration and installs a
            // new seek listener. It then schedules the adapter's progressUpdater, not this one,
            // after 100 ms.
            case 22: {
                AudioItemViewHolder holder = (AudioItemViewHolder) target;
                MediaPlayer player = holder.adapter.mediaPlayer;
                if (player != null) {
                    int currentPosition = player.getCurrentPosition();
                    holder.progressBar.setProgress(currentPosition);
                    int seconds = currentPosition / 1000 % 60;
                    int minutes = currentPosition / 60000 % 60;
                    int hours = currentPosition / 3600000 % 24;
                    if (hours == 0) {
                        holder.progressLabel.setText(String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
                    } else {
                        holder.progressLabel.setText(String.format("%02d:%02d:%02d", Integer.valueOf(hours),
                                Integer.valueOf(minutes), Integer.valueOf(seconds)));
                    }
                    holder.progressBar.setMax(holder.adapter.mediaPlayer.getDuration());
                    holder.progressBar.setOnSeekBarChangeListener(new SeekBarListener(6, this));
                    AudioListAdapter adapter = holder.adapter;
                    adapter.handler.postDelayed(adapter.progressUpdater, 100L);
                }
                break;
            }
            case 23: {
                MergingItemViewHolder holder = (MergingItemViewHolder) target;
                MediaPlayer player = holder.adapter.mediaPlayer;
                if (player != null) {
                    // Shows only minutes and seconds, with minutes wrapping at 60, so 3,725,000 ms
                    // reads "02:05". A missing bar or label is skipped without stopping the
                    // update.
                    int currentPosition = player.getCurrentPosition();
                    ProgressBar progressBar = holder.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(currentPosition);
                    }
                    TextView timeText = holder.progressLabel;
                    if (timeText != null) {
                        int seconds = currentPosition / 1000 % 60;
                        timeText.setText(String.format("%02d:%02d", Integer.valueOf(currentPosition / 60000 % 60),
                                Integer.valueOf(seconds)));
                    }
                    MergingListAdapter adapter = holder.adapter;
                    // Schedules the adapter's progressUpdater again after 100 ms. Nothing is
                    // scheduled when the adapter has no player.
                    adapter.handler.postDelayed(adapter.progressUpdater, 100L);
                }
                break;
            }
        }
    }
}
