/*
 * Touch listener for the edit screen's markers that moves a blink animation between them. Type 0
 * clears the end marker's animation on any touch. Any other type, on the first touch only, takes
 * the animation off the start marker and starts blink2 on the end marker.
 */
package com.wellatra.android.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.wellatra.android.R;

public final class EditTouchListener implements View.OnTouchListener {

    public final EditActivity activity;

    public final int type;

    public EditTouchListener(EditActivity editActivity, int i) {
        this.type = i;
        this.activity = editActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                this.activity.mEndMarker.setAnimation(null);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs; the default branch does the same.
                return false;
            default:
                EditActivity editActivity = this.activity;
                int i = editActivity.touchCount;
                // touchCount only goes from 0 to 1 here, so every later touch leaves the markers
                // unchanged.
                if (i != 0) {
                    return false;
                }
                int i2 = i + 1;
                editActivity.touchCount = i2;
                editActivity.mStartMarker.setAnimation(null);
                Animation loadAnimation = AnimationUtils.loadAnimation(editActivity, R.anim.blink2);
                editActivity.mEndMarker.setAnimation(loadAnimation);
                return false;
        }
    }
}
