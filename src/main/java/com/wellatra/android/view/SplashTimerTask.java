package com.wellatra.android.view;

import ads3.AppOpenAdType;
import ads3.PlaceName;
import app.config.remote.AdConfigRepository;
import timer.CountdownTask;

/**
 * Drives the splash progress bar over millisInFuture (the remote maximum splash time). On each tick
 * it records the time counted in activity.startTimeMillis and asks the activity whether it may
 * leave. Once skipAfterMillis has passed the splash ad counts as requested, so an ad that has not
 * loaded by then is skipped. A loaded splash ad is shown once the remote minimum time has passed,
 * showDelayMillis later. When the time is up the splash leaves unless the ad is on screen; its
 * dismissal then leaves.
 */
public final class SplashTimerTask extends CountdownTask {
    public final SplashActivity activity;
    public final long skipAfterMillis;
    public final long showDelayMillis;
    private boolean showRequested;

    public SplashTimerTask(SplashActivity activity, long skipAfterMillis, long showDelayMillis, long millisInFuture) {
        super(millisInFuture);
        this.activity = activity;
        this.skipAfterMillis = skipAfterMillis;
        this.showDelayMillis = showDelayMillis;
    }

    @Override
    protected void onTick(long elapsedMillis) {
        if (activity.isFinishing()) {
            return;
        }
        activity.startTimeMillis = elapsedMillis;
        activity.getBinding().progress.setProgress((int) elapsedMillis);
        if (elapsedMillis >= skipAfterMillis) {
            activity.adRequested = true;
        }
        // splashDone is set when the splash ad has loaded and is waiting to be shown.
        if (activity.splashDone && !activity.getAdShown() && !showRequested && elapsedMillis >= activity.getMinSplashDuration()) {
            showRequested = true;
            handler.postDelayed(this::showSplashAd, showDelayMillis);
        }
        activity.checkNavigation();
    }

    private void showSplashAd() {
        if (cancelled || activity.isFinishing()) {
            return;
        }
        AdConfigRepository remote = (AdConfigRepository) activity.getRemoteConfigRepository();
        if (AppOpenAdType.INSTANCE.equals(remote.getSplashScreenConfig().adType)) {
            activity.getAppOpenAdManager().showAd(activity, PlaceName.APP_OPEN);
        } else {
            activity.getAdmobManager().showFullScreenAd(activity, PlaceName.ACTION_OPEN_APP);
        }
    }

    @Override
    protected void onFinish() {
        activity.getBinding().progress.setProgress((int) millisInFuture);
        if (!activity.getAdShown() && !activity.isFinishing()) {
            new androidx.lifecycle.h1_2(12, activity).invoke();
        }
    }
}
