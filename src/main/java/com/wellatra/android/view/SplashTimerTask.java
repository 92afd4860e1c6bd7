package com.wellatra.android.view;

import timer.CountdownTask;

/**
 * The countdown length is millisInFuture given to the super constructor. startTime and endTime are
 * only stored here.
 */
public final class SplashTimerTask extends CountdownTask {
    public final SplashActivity activity;
    public final long startTime;
    public final long endTime;

    public SplashTimerTask(SplashActivity activity, long startTime, long endTime, long millisInFuture) {
        super(millisInFuture);
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
