/*
 * Countdown timer whose behaviour is chosen by the integer kind, with target as the object each
 * kind acts on. onFinish and onTick switch on kind and cast target to the type that kind expects,
 * so a target of the wrong type throws ClassCastException when the timer fires. The kinds
 * re-enable controls, end or animate a call screen, count text-to-speech successes, or show a
 * loading dialog. Any kind not named in onFinish, such as 1, builds the audio-list loading dialog.
 */
package app.ui;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatra.android.R;
import com.wellatra.android.util.MediaWorkerTask;
import com.wellatra.android.view.ChooseContactActivity;
import com.wellatra.android.view.FakeCallActivity;
import com.wellatra.android.view.FakeCallCountdownRunnable;
import com.wellatra.android.view.FakeCallSettingActivity;
import com.wellatra.android.view.FakeCallTimerStarter;
import com.wellatra.android.view.RingerModeRunnable;
import com.wellatra.android.view.TextToSpeakActivity;
import com.wellatra.android.view.ToneLoopHolder;
import com.wellatra.android.view.merge.ActivityAudioList;

import app.ads.AdManager;
import callback.ActionCallback;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;

public final class CallbackTimer extends CountDownTimer {
    public final Object target;
    public final int kind;

    /**
     * Fixed 400 ms timer of kind 2: the tick interval equals the length and onTick has no case for
     * 2, so the only effect is re-enabling the view when it ends.
     */
    public CallbackTimer(View view) {
        super(400L, 400L);
        this.kind = 2;
        this.target = view;
    }

    public CallbackTimer(Object target, long time, long interval, int kind) {
        super(time, interval);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 4: {
                ToneLoopHolder onelop = (ToneLoopHolder) target;
                onelop.activity.countDownRunning = true;
                break;
            }
            case 5: {
                ToneLoopHolder ToneLoopHolder = (ToneLoopHolder) target;
                // callActive is cleared first; the kind 7 ticker checks it and stops updating the
                // duration text once it is false.
                ToneLoopHolder.activity.callActive = false;
                if (ToneLoopHolder.activity.countDownTimer != null)
                    ToneLoopHolder.activity.countDownTimer.cancel();
                ToneLoopHolder.activity.showEndCallState();
                ToneLoopHolder.activity.stopCall(false);
                // After one second a RingerModeRunnable runs with argument 0 when the preference
                // flag is non-zero, otherwise with 1.
                if (PreferenceHelper.getFlag(ToneLoopHolder.activity) != 0)
                    new Handler(Looper.getMainLooper()).postDelayed(new RingerModeRunnable(this, 0), 1000L);
                else
                    new Handler(Looper.getMainLooper()).postDelayed(new RingerModeRunnable(this, 1), 1000L);
                break;
            }
            case 6: {
                ToneLoopHolder holder = (ToneLoopHolder) target;
                // Each finish adds one circle to avatarLayout and counts it; on the finish after
                // the third circle, at count 3, the circles are cleared and counting restarts at
                // 0. Both branches post flashRunnable again after 100 ms.
                if (holder.activity.flashCounter == 3) {
                    holder.activity.avatarLayout.removeAllViews();
                    holder.activity.flashCounter = 0;
                    holder.activity.handler.postDelayed(holder.activity.flashRunnable, 100L);
                } else {
                    ImageView imageView = new ImageView(holder.activity);
                    imageView.setImageResource(R.drawable.ic_circle);
                    imageView.setPadding(0, 7, 7, 0);
                    holder.activity.avatarLayout.addView(imageView);
                    holder.activity.flashCounter++;
                    holder.activity.handler.postDelayed(holder.activity.flashRunnable, 100L);
                }
                break;
            }
            case 8: {
                // Kinds 8 and 10 tick by running FakeCallCountdownRunnable with 0 on the UI thread
                // and finish by posting it with 1 one second later.
                new Handler(Looper.getMainLooper()).postDelayed(new FakeCallCountdownRunnable(this, 1), 1000L);
                break;
            }
            case 9: {
                FakeCallTimerStarter starter = (FakeCallTimerStarter) target;
                FakeCallActivity.startFakeCall(starter.activity.activity);
                Activity activity = starter.activity;
                // The host activity is finished only when the preference flag is non-zero.
                if (PreferenceHelper.getFlag(activity) != 0)
                    activity.finish();
                break;
            }
            case 10: {
                new Handler(Looper.getMainLooper()).postDelayed(new FakeCallCountdownRunnable(this, 1), 1000L);
                break;
            }
            case 11: {
                ((FakeCallTimerStarter) target).activity.startButton.setEnabled(true);
                break;
            }
            case 12: {
                MediaWorkerTask mediaWorkerTask = (MediaWorkerTask) target;
                TextToSpeakActivity textToSpeakActivity = (TextToSpeakActivity) mediaWorkerTask.host;
                textToSpeakActivity.dismissWaitDialog();
                Object obj = mediaWorkerTask.host;
                // Counts successful text-to-speech runs; e.g. the first success reads 0, stores 1
                // and saves the ringtone directly, while the second reads 1, stores 2 and goes
                // through the interstitial, passing ActionCallback 22.
                int i2 = SharedPrefs.getInstance((TextToSpeakActivity) obj).getInt(0, "count_text_voice_success");
                SharedPrefs.getInstance((TextToSpeakActivity) obj).putInt(i2 + 1, "count_text_voice_success");
                if (i2 + 1 > 1) {
                    TextToSpeakActivity textToSpeakActivity2 = (TextToSpeakActivity) obj;
                    AdManager adManager = textToSpeakActivity2.adManager;
                    adManager.showInterstitial(textToSpeakActivity2, adManager.clickThreshold19, new ActionCallback(22, this));
                } else {
                    TextToSpeakActivity.saveRingtone((TextToSpeakActivity) obj, mediaWorkerTask.outputPath);
                }
                break;
            }
            case 2: ((View) target).setEnabled(true); break;
            case 0: {
                AudioRowViewHolder holder = (AudioRowViewHolder) target;
                // The list is refreshed before the row container is enabled again.
                holder.adapter.notifyDataSetChanged();
                holder.itemList.setEnabled(true);
                break;
            }
            case 3: ((ChooseContactActivity) target).hasContactPermission = false; break;
            // Kind 7 only updates text while ticking; its finish does nothing.
            case 7: break;
            default: {
                ActivityAudioList activityAudioList = (ActivityAudioList) target;
                activityAudioList.loadingDialog = new Dialog(activityAudioList);
                // The title feature must be requested before setContentView, or Android throws.
                activityAudioList.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (activityAudioList.loadingDialog.getWindow() != null) {
                    activityAudioList.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
                View inflate = activityAudioList.getLayoutInflater().inflate(R.layout.dialog_load_file_audio, null);
                ((LottieAnimationView) inflate.findViewById(R.id.progress_loading)).setRepeatCount(-1);
                activityAudioList.loadingDialog.setContentView(inflate);
                // Not cancelable, so back presses and outside touches do not close it; it stays
                // until dismissed in code.
                activityAudioList.loadingDialog.setCancelable(false);
                activityAudioList.loadingDialog.show();
            }
        }
    }

    @Override
    public final void onTick(long remaining) {
        switch (kind) {
            case 7: {
                FakeCallActivity activity = (FakeCallActivity) target;
                // Elapsed whole seconds measured from a 360000 ms start; e.g. remaining 295000
                // gives 65.
                int seconds = (int) ((360000L - remaining) / 1000L);
                activity.getClass();
                TextView duration = activity.totalTimerText;
                // Nothing is shown if the text view is missing or the call has ended.
                if (duration != null && activity.callActive) {
                    int mins, second, minutes, hours = seconds / 3600;
                    if (hours > 0) {
                        minutes = seconds / 60;
                        second = seconds % 60;
                        mins = minutes / 60;
                        duration.setText(FakeCallActivity.padTwoDigits(mins) + ":" + FakeCallActivity.padTwoDigits(minutes) + ":" + FakeCallActivity.padTwoDigits(second));
                    }
                    else {
                        // Under an hour: minutes and seconds, each passed through padTwoDigits;
                        // e.g. 65 seconds gives mins 1 and second 5.
                        mins = seconds / 60;
                        second = seconds % 60;
                        duration.setText(FakeCallActivity.padTwoDigits(mins) + ":" + FakeCallActivity.padTwoDigits(second));
                    }
                }
            }
            break;
            case 8: ((FakeCallTimerStarter) target).activity.runOnUiThread(new FakeCallCountdownRunnable(this, 0)); break;
            case 10: ((FakeCallSettingActivity) target).runOnUiThread(new FakeCallCountdownRunnable(this, 0)); break;
            case 12: {
                MediaWorkerTask mediaWorkerTask = (MediaWorkerTask) target;
                // Once speech stops, the timer is cancelled so it cannot finish again on its own,
                // its onFinish runs at once, and the field is cleared so this check does not
                // repeat.
                if (!((TextToSpeakActivity) mediaWorkerTask.host).tts.isSpeaking()) {
                    TextToSpeakActivity textToSpeakActivity = (TextToSpeakActivity) mediaWorkerTask.host;
                    CountDownTimer countDownTimer = textToSpeakActivity.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        textToSpeakActivity.timer.onFinish();
                        textToSpeakActivity.timer = null;
                    }
                }
            }
        }
    }
}
