/*
 * SeekBar listener for FlashLightActivity. Kind 0 turns the slider into a delay stored in
 * retryCount, shows it in the label, pushes a new pattern to FlashController, and updates the
 * button. Other kinds store the slider value in lastState and raise 0 to 1.
 */
package com.wellatra.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import flash.FlashController;

public final class FlashSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final FlashLightActivity activity;
    public final TextView label;
    public final View button;

    public FlashSeekBarListener(FlashLightActivity flashLightActivity, TextView textView, View view, int kind) {
        this.kind = kind;
        this.activity = flashLightActivity;
        this.label = textView;
        this.button = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                try {
                    // The mapping is 1500 − 50 × progress; for example, progress 10 gives 1000.
                    // The two ends are pinned: progress 1 gives 1500 instead of 1450, and progress
                    // 30 gives 50 instead of 0.
                    if (progress == 1) {
                        this.activity.retryCount = 1500;
                    } else if (progress == 30) {
                        this.activity.retryCount = 50;
                    } else {
                        this.activity.retryCount = 1500 - (progress * 50);
                    }
                    // Appending "" turns the int into text, because setText(int) would treat the
                    // number as a resource id.
                    this.label.setText(this.activity.retryCount + "");
                    FlashController controller = FlashController.getInstance();
                    int mode = this.activity.mode;
                    // With retryCount 1000, mode 1 passes (1400, 50) and other modes pass
                    // (1050, 1000); the step count of a running test blink stays.
                    controller.setPattern(mode == 1 ? this.activity.retryCount + 400 : this.activity.retryCount + 50, mode != 1 ? this.activity.retryCount : 50, controller.count);
                    // Here the extra view is cast to Button, while the other kind casts it to
                    // SeekBar, so the view passed in must suit the kind.
                    FlashLightActivity.setButtonState((Button) this.button, this.activity.mode, this.activity.retryCount);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    if (progress > 0) {
                        this.activity.lastState = progress;
                        this.label.setText(progress + "");
                        return;
                    }
                    // Progress 0 is raised to 1. setProgress(1) calls this listener again with
                    // progress 1, and that call updates the label.
                    this.activity.lastState = 1;
                    ((SeekBar) this.button).setProgress(1);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
