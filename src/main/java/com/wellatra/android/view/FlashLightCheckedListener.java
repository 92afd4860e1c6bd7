/*
 * Reacts to the flash mode radio group by loading that mode's saved count and timing into the
 * activity, syncing two seek bars and a button to them, and setting the flash pattern. Checking
 * the continuity id selects mode 0. Any other checked id selects mode 1, stored under the
 * stopbreak keys.
 */
package com.wellatra.android.view;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.wellatra.android.R;

import flash.FlashController;
import prefs.SharedPrefs;

public final class FlashLightCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final FlashLightActivity activity;

    public final SeekBar delaySeekBar;

    public final SeekBar countSeekBar;

    public final Button button;

    public FlashLightCheckedListener(FlashLightActivity flashLightActivity, SeekBar seekBar, SeekBar seekBar2, Button button) {
        this.activity = flashLightActivity;
        this.delaySeekBar = seekBar;
        this.countSeekBar = seekBar2;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int cycleTime;
        int offTime;
        FlashLightActivity flashLightActivity = this.activity;
        int steps = 2;
        if (i == R.id.continuity) {
            flashLightActivity.mode = 0;
            // Continuity reads a count defaulting to 3 and an off time defaulting to 450, which is
            // also kept in retryCount. The cycle is that time plus 50, with 2 steps.
            flashLightActivity.lastState = SharedPrefs.from(flashLightActivity).getInt(3, "number_flash_continuity");
            offTime = SharedPrefs.from(flashLightActivity).getInt(450, "time_off_flash_continuity");
            flashLightActivity.retryCount = offTime;
            cycleTime = offTime + 50;
        } else {
            flashLightActivity.mode = 1;
            // Stop-break reads a count defaulting to 2 and a delay defaulting to 750. The cycle is
            // the delay plus 400, with 8 steps and a fixed off time of 50.
            flashLightActivity.lastState = SharedPrefs.from(flashLightActivity).getInt(2, "number_flash_stopbreak");
            flashLightActivity.retryCount = SharedPrefs.from(flashLightActivity).getInt(750, "time_delay_flash_stopbreak");
            cycleTime = flashLightActivity.retryCount + 400;
            steps = 8;
            offTime = 50;
        }
        // The delay bar counts 50-unit steps down from 1500, so 450 gives progress 21 and 750
        // gives 15. A stored value above 1500 gives a negative progress, which SeekBar clamps to
        // its minimum.
        this.delaySeekBar.setProgress((1500 - flashLightActivity.retryCount) / 50);
        this.countSeekBar.setProgress(flashLightActivity.lastState);
        FlashLightActivity.setButtonState(this.button, flashLightActivity.mode, flashLightActivity.retryCount);
        // With the defaults this calls setPattern(500, 450, 2) for continuity and setPattern(1150,
        // 50, 8) for stop-break.
        FlashController.getInstance().setPattern(cycleTime, offTime, steps);
    }
}
