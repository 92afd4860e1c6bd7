package callback;

import android.app.Activity;

import com.wellatra.android.util.MediaWorkerTask;
import com.wellatra.android.utility.CustomSpinner;
import com.wellatra.android.utility.customseekbar.IndicatorSeekBar;
import com.wellatra.android.utility.customseekbar.OnSeekChangeListener;
import com.wellatra.android.utility.customseekbar.SeekParams;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.CreatedDialogClickListener2;
import com.wellatra.android.view.TextToSpeakActivity;

import app.ads.AdCallback;
import app.dialog.ConfirmCallback;
import app.dialog.VolumeDialog;
import app.ui.CallbackTimer;

/**
 * What a screen does next, by kind. After an interstitial (AdCallback): 15 closes the My files
 * dialog; 22 saves the text-to-speech output once the speech file is made (target: its timer);
 * 18, 20, 21, 23, 25, 26 leave the screen (back pressed). 11 follows the volume booster's seek bar
 * (100 = volume 1.0). 16 deletes every listed file of My files on confirm. 17 is the cutter's type
 * spinner.
 */
public final class ActionCallback implements AdCallback, OnSeekChangeListener, ConfirmCallback,
        CustomSpinner.OnSpinnerEventsListener {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        switch (kind) {
            case 15:
                ((CreatedDialogClickListener2) target).dialog.dismiss();
                break;
            case 22: {
                MediaWorkerTask task = (MediaWorkerTask) ((CallbackTimer) target).target;
                TextToSpeakActivity.saveRingtone((TextToSpeakActivity) task.host, task.outputPath);
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        ((VolumeDialog) target).volume = seekParams.progress / 100.0;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /** Runs the same clean-up as the system's "delete all" answer (request 257, RESULT_OK). */
    @Override
    public void onConfirmed() {
        ((CreatedActivity) target).onActivityResult(257, Activity.RESULT_OK, null);
    }

    @Override
    public void onSpinnerOpened(CustomSpinner spinner) {
    }

    @Override
    public void onSpinnerClosed(CustomSpinner spinner) {
    }
}
