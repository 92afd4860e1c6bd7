/*
 * Wraps a click callback so that a burst of taps reaches it only once.
 */
package com.wellatra.android.utility;

import android.os.SystemClock;
import android.view.View;

public class SafeOnClickListener implements View.OnClickListener {
    private final Listener listener;
    /**
     * Static, so every instance shares the 800 ms window: a tap on one button blocks a tap on
     * another button that follows within it.
     */
    private static long lastTimeClicked;

    public static SafeOnClickListener newInstance(Listener onClickListener) {
        return new SafeOnClickListener(onClickListener);
    }

    public SafeOnClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 800 ms of the previous one are ignored
        if (SystemClock.elapsedRealtime() - lastTimeClicked < 800) {
            // Ignored taps also restart the window, so taps at 0, 500 and 1000 ms trigger only the
            // first. The callback fires again only after a full 800 ms pause.
            lastTimeClicked = SystemClock.elapsedRealtime();
            return;
        }
        lastTimeClicked = SystemClock.elapsedRealtime();

        if (listener != null) {
            listener.onSafeClickListener(view);
        }
    }

    public interface Listener {
        void onSafeClickListener(View view);
    }
}
