/*
 * Turns touches on a marker image into drag calls on a MarkerListener, with x given in screen
 * coordinates.
 */
package com.wellatra.android.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import j8.MarkerListener;

/**
 * A start or end marker on the waveform: its drags go to the editor, which moves it.
 */
public class MarkerView extends AppCompatImageView {
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the view keeps the image view's default touch handling.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw x is relative to the screen, so it stays steady while the view itself moves
                // during the drag.
                requestFocus();
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMarkerTouchUp(this);
                break;
        }
        // Every event is consumed, so the rest of the gesture's move and up events keep arriving
        // here.
        return true;
    }
}
