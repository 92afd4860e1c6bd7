/*
 * Handles the result of one interstitial load for the place held in the load state. On failure it
 * asks the manager to preload the place, also calls preloadAd when a show was pending, and resets
 * the state. On success it stores the ad, attaches the full-screen callback and launches
 * LoadNativeCoroutine for the place. If a show was requested while loading, it shows the ad at
 * once.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import ads3.PlaceName;
import ads.holder.InterstitialAdLoadResult;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdLoadResult adState;
    public final AdManager manager;
    public final FullScreenContentCallback callback;
    public final Activity activity;

    public InterstitialLoadCallback(
          InterstitialAdLoadResult adState,
          AdManager manager,
          FullScreenContentCallback callback,
          Activity activity
    ) {
        this.adState = adState;
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Interstitial load failed " + placeName);
        AdManager adManager = this.manager;
        adManager.preloadAdPlace(placeName);
        // showWhenLoaded is read before reset(), so this check has to come first.
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAd ad2 = ad;
        InterstitialAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Interstitial loaded " + placeName);
        adState.isLoading = false;
        adState.interstitialAd = ad2;
        // The callback is attached before any show below, so events from that show reach it.
        ad2.setFullScreenContentCallback(this.callback);
        AdManager adManager = this.manager;
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadNativeCoroutineKt.LoadNativeCoroutine(adManager, placeName, continuation));
        if (adState.showWhenLoaded) {
            // The flag is cleared before showInterstitialAd runs, so the show call already sees it
            // false.
            adState.showWhenLoaded = false;
            this.manager.showInterstitialAd(this.activity, adState);
        }
    }
}
