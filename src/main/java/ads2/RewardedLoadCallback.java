package ads2;

import android.app.Activity;
import android.util.Log;

import adevents.AdLoadError;
import ads3.PlaceName;
import adstate.InterstitialAdHolder;
import callbacks.DispatchingListener;
import coroutines.Launcher;
import rewarded.RewardedAdHandle;
import rewarded.RewardedLoadListener;

/**
 * Attaches full-screen callbacks to a loaded rewarded ad and shows it immediately when a show was
 * pending.
 */
public final class RewardedLoadCallback extends RewardedLoadListener {

    public final InterstitialAdHolder adState;
    public final AdManager manager;
    public final AdFullScreenCallbacks callback;
    public final Activity activity;

    public RewardedLoadCallback(
          InterstitialAdHolder adState,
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
        InterstitialAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Rewarded load failed " + placeName);
        AdManager adManager = this.manager;
        // Runs on every failure. A pending show also triggers preloadAd before reset().
        AdManager.preloadAdPlace(adManager, placeName);
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedAdHandle ad2 = (RewardedAdHandle) ad;
        InterstitialAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Rewarded loaded " + placeName);
        adState.loading = false;
        adState.ad = ad2;
        // Callbacks are set before the ad is stored anywhere it could be shown from.
        ad2.setCallbacks(this.callback);
        AdLoadedCoroutine cont = new AdLoadedCoroutine(this.manager, placeName, null);
        Launcher.launch(this.manager.adScope, null, cont, 3);
        if (adState.showWhenLoaded) {
            adState.showWhenLoaded = false;
            // The ad is read back from the holder, so the null check follows whatever adState.ad
            // holds.
            RewardedAdHandle loadedAd = adState.ad;
            Activity activity = this.activity;
            if (loadedAd != null) {
                // Cleared before show so a reward from an earlier showing does not carry over.
                adState.rewardEarned = false;
                loadedAd.show(activity, new DispatchingListener(11, adState));
            } else {
                // With no stored ad, the request goes back to the manager.
                this.manager.handleAdRequest(activity, adState);
            }
        }
    }
}
