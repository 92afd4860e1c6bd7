/*
 * Adapts SeekBar's callbacks to OnSeekChangeListener. Each callback passes this bar rather than
 * the SeekBar argument, and progress changes are packed with fromUser into a new SeekParams.
 */
package com.wellatra.android.utility.customseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of the volume booster: a plain SeekBar (range from android:max) that takes a float
 * progress and reports changes to an OnSeekChangeListener.
 */
public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Math.round rounds half up (2.5 gives 3, 2.4 gives 2), and the int setProgress then keeps
        // the value inside the bar's range.
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        // SeekBar holds one change listener, so this replaces any earlier one; listener is called
        // unchecked and must not be null.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
