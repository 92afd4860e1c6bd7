/*
 * Receives the result of one app-open ad load for one place and writes it into the shared
 * AppOpenAdLoadResult. On success it stores the ad and its load time, launches
 * LoadRewardedCoroutine for the place, and shows the ad if a show was requested while loading. On
 * failure it either schedules a delayed retry through AppOpenAdShowContinuation, counting attempts
 * in the load state, or reports the failure to the manager and resets the state.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import com.wellatra.android.ads.admob.AppOpenAdManager;

import java.util.Date;

import ads.holder.AppOpenAdLoadResult;
import ads3.PlaceName;
import app.config.remote.AdConfigRepository;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import repository.RemoteConfigRepository;

/**
 * Stores a loaded app-open ad or schedules retries, using the retry limit, delay and switch from
 * the splash screen config.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final PlaceName adUnit;
    public final AppOpenAdLoadResult loadState;
    public final AppOpenAdManager adManager;
    public final Activity activity;

    public AppOpenLoadCallback(PlaceName adUnit, AppOpenAdLoadResult loadState, AppOpenAdManager adManager, Activity activity) {
        this.adUnit = adUnit;
        this.loadState = loadState;
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAd ad2 = ad;
        PlaceName placeName = this.adUnit;
        Log.i("AdmobManager", "AppOpenAd loaded " + placeName);
        AppOpenAdLoadResult loadState = this.loadState;
        loadState.isLoading = false;
        loadState.appOpenAd = ad2;
        // Wall-clock milliseconds since the epoch, taken when the callback runs.
        loadState.loadTime = new Date().getTime();
        AppOpenAdManager adManager = this.adManager;
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadRewardedCoroutineKt.LoadRewardedCoroutine(adManager, placeName, continuation));
        // showWhenLoaded is cleared only after showAd returns, so showAd still sees it set.
        if (loadState.showWhenLoaded) {
            adManager.showAd(this.activity, placeName);
            loadState.showWhenLoaded = false;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AppOpenAdLoadResult loadState = this.loadState;
        loadState.isLoading = false;
        AppOpenAdManager adManager = this.adManager;
        int maxRetries = ((AdConfigRepository) adManager.getConfigRepository()).getSplashScreenConfig().maxRetryCount;
        RemoteConfigRepository remoteConfigRepository = adManager.getConfigRepository();
        long interval = ((AdConfigRepository) remoteConfigRepository).getSplashScreenConfig().retryFixedDelay;
        int result = loadState.retryCount;
        // A retry is allowed while retryCount is in [0, maxRetries). For example, maxRetries 3
        // allows counts 0, 1 and 2, giving at most three retries, and a maxRetries of 0 or less
        // never retries.
        boolean x = result >= 0 && result < maxRetries;
        PlaceName placeName = this.adUnit;
        if (x) {
            // The config is read again here. With retries switched off, the failure path below
            // runs even when the count would allow a retry.
            if (((AdConfigRepository) remoteConfigRepository).getSplashScreenConfig().isEnableRetry) {
                // The count is incremented before it is logged, so the first retry logs 1.
                Log.i("AdmobManager", "AppOpenAd retry load " + ++loadState.retryCount + " " + placeName);
                Activity activity = this.activity;
                BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AppOpenAdShowContinuationKt.AppOpenAdShowContinuation(
                                interval, adManager, activity, placeName, continuation));
                return;
            }
        }
        Log.i("AdmobManager", "AppOpenAd load failed " + placeName);
        adManager.onAdLoadFailed(placeName);
        // The state is reset only after the manager has been told of the failure.
        loadState.reset();
    }
}
