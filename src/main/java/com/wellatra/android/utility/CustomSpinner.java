/*
 * Reports the drop-down's opening and closing to at most one listener. performClick marks an open
 * and reports it at once. The next time the window gains focus after that mark, the close is
 * reported and the mark is cleared.
 */
package com.wellatra.android.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that tells its listener when its drop-down opens and closes, and whose
 * onDetachedFromWindow can be called to close the drop-down.
 */
public class CustomSpinner extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened(CustomSpinner spinner);

        void onSpinnerClosed(CustomSpinner spinner);
    }

    private OnSpinnerEventsListener listener;
    /**
     * True from a click until the next focus gain, so a focus gain with no open before it reports
     * no close.
     */
    private boolean openInitiated;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick shows the popup, so the mark is already in place when
        // focus moves.
        openInitiated = true;
        if (listener != null) {
            listener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus coming back after an open is taken as the close; a focus loss does nothing.
        if (openInitiated && hasFocus) {
            openInitiated = false;
            if (listener != null) {
                listener.onSpinnerClosed(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
