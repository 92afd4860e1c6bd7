package com.wellatra.android.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A Spinner that tells its listener when its dropdown opens and when it closes again. */
public class CustomSpinner extends Spinner {
    public interface OnSpinnerEventsListener {
        void onPopupWindowOpened(Spinner spinner);

        void onPopupWindowClosed(Spinner spinner);
    }

    private OnSpinnerEventsListener listener;
    private boolean open;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        open = true;
        if (listener != null) listener.onPopupWindowOpened(this);
        return super.performClick();
    }

    /** The window gets its focus back when the dropdown closes. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (open && hasWindowFocus) {
            open = false;
            if (listener != null) listener.onPopupWindowClosed(this);
        }
    }
}
