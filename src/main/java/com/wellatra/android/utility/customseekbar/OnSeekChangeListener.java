/*
 * Receives an IndicatorSeekBar's progress changes as SeekParams, plus touch start and stop.
 */
package com.wellatra.android.utility.customseekbar;

/** Changes of an IndicatorSeekBar. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
