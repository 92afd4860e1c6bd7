package ads2;

import android.app.Activity;
import android.util.Log;

import adevents.AdLoadError;
import ads3.PlaceName;
import adstate.AppOpenAdHolder;
import callbacks.DispatchingListener;
import coroutines.Launcher;
import rewardedinterstitial.RewardedInterstitialHandle;
import rewardedinterstitial.RewardedInterstitialLoadListener;

/**
 * Attaches full-screen callbacks to a loaded rewarded interstitial and shows it immediately when a
 * show was pending.
 */
public final class RewardedInterstitialLoadCallback extends RewardedInterstitialLoadListener {

    public final AppOpenAdHolder adState;
    public final AdManager manager;
    public final AdFullScreenCallbacks callback;
    public final Activity activity;

    public RewardedInterstitialLoadCallback(
          AppOpenAdHolder adState,
          AdManager manager,
          AdFullScreenCallbacks callback,
          Activity activity
    ) {
        this.adState = adState;
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        AppOpenAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "RewardedInterstitial load failed " + placeName);
        AdManager adManager = this.manager;
        // Runs on every failure. A pending show also triggers preloadAd before reset() clears the
        // holder.
        AdManager.preloadAdPlace(adManager, placeName);
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedInterstitialHandle ad2 = (RewardedInterstitialHandle) ad;
        AppOpenAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "RewardedInterstitial loaded " + placeName);
        adState.loading = false;
        adState.ad = ad2;
        // Callbacks are attached before the ad can be shown below.
        ad2.setCallbacks(this.callback);
        AdLoadedCoroutine cont = new AdLoadedCoroutine(this.manager, placeName, null);
        Launcher.launch(this.manager.adScope, null, cont, 3);
        if (adState.showWhenLoaded) {
            adState.showWhenLoaded = false;
            // Read back from the holder, so the null check applies to what adState.ad holds now.
            RewardedInterstitialHandle loadedAd = adState.ad;
            Activity activity = this.activity;
            if (loadedAd != null) {
                // Cleared before each show so only a reward from this showing counts.
                adState.rewardEarned = false;
                loadedAd.show(activity, new DispatchingListener(10, adState));
            } else {
                // With no stored ad, the manager handles the request instead.
                this.manager.handleAdRequest(activity, adState);
            }
        }
    }
}
