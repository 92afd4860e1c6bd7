package ads2;

import android.app.Activity;
import android.util.Log;

import com.wellatra.android.ads.admob.AppOpenAdManager;

import java.util.Date;

import adevents.AdLoadError;
import ads3.PlaceName;
import adstate.AppOpenLoadState;
import appopen.OpenAd;
import appopen.OpenAdLoadListener;
import config.RemoteConfigRepository;
import app.config.remote.AdConfigRepository;
import coroutines.Launcher;

/**
 * Stores a loaded app-open ad or schedules retries, using the retry limit, delay and switch from
 * the ads config.
 */
public final class AppOpenLoadCallback extends OpenAdLoadListener {

    public final PlaceName adUnit;
    public final AppOpenLoadState loadState;
    public final AppOpenAdManager adManager;
    public final Activity activity;

    public AppOpenLoadCallback(PlaceName adUnit, AppOpenLoadState loadState, AppOpenAdManager adManager, Activity activity) {
        this.adUnit = adUnit;
        this.loadState = loadState;
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        OpenAd ad2 = (OpenAd) ad;
        PlaceName placeName = this.adUnit;
        Log.i("AdmobManager", "AppOpenAd loaded " + placeName);
        AppOpenLoadState loadState = this.loadState;
        loadState.loading = false;
        loadState.ad = ad2;
        // Load time in epoch milliseconds.
        loadState.loadTime = new Date().getTime();
        AppOpenAdManager adManager = this.adManager;
        AppOpenLoadedCoroutine loaded = new AppOpenLoadedCoroutine(adManager, placeName, null);
        Launcher.launch(adManager.adScope, null, loaded, 3);
        // showWhenLoaded is cleared only after showAd returns, so showAd still sees it set.
        if (loadState.showWhenLoaded) {
            adManager.showAd(this.activity, placeName);
            loadState.showWhenLoaded = false;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        AppOpenLoadState loadState = this.loadState;
        loadState.loading = false;
        AppOpenAdManager adManager = this.adManager;
        int maxRetries = ((AdConfigRepository) adManager.configRepository).getAdsConfig().maxRetries;
        RemoteConfigRepository remoteConfigRepository = adManager.configRepository;
        long interval = ((AdConfigRepository) remoteConfigRepository).getAdsConfig().retryDelay;
        int result = loadState.retryCount;
        // A retry needs retryCount in [0, maxRetries). With maxRetries 3, failures at counts 0, 1
        // and 2 retry and log attempts 1 to 3. The next failure, at count 3, falls through. A
        // maxRetries of 0 or less never retries.
        boolean x = result >= 0 && result < maxRetries;
        PlaceName placeName = this.adUnit;
        if (x) {
            if (((AdConfigRepository) remoteConfigRepository).getAdsConfig().retryEnabled) {
                // The counter is incremented before it is logged, so the log shows the attempt
                // about to run.
                Log.i("AdmobManager", "AppOpenAd retry load " + ++loadState.retryCount + " " + placeName);
                AppOpenRetryCoroutine cont = new AppOpenRetryCoroutine(
                                      interval,
                                      adManager,
                                      this.activity,
                                      placeName,
                                      null
                );
                // Returns without reset(), so retryCount carries into the next attempt.
                Launcher.launch(adManager.adScope, null, cont, 3);
                return;
            }
        }
        // Also reached when retries are within the limit but retryEnabled is false.
        Log.i("AdmobManager", "AppOpenAd load failed " + placeName);
        adManager.onAdLoadFailed(placeName);
        // reset() runs last, so onAdLoadFailed still sees the state as it stood at failure.
        loadState.reset();
    }
}
