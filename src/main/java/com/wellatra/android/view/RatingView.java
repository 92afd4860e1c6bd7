package com.wellatra.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The star bar of the rate-app dialog: tells its listener the old and the new rating. */
public class RatingView extends RatingBar {
    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private float lastRating;

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastRating = getRating();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            float old = lastRating;
            lastRating = rating;
            if (listener != null) listener.onRatingChange(old, rating);
        });
    }
}
