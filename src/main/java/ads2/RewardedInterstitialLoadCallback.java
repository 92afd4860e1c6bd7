/*
 * Handles one rewarded interstitial load for the place in its load state. A failure preloads the
 * place, also calls preloadAd when a show was pending, and resets the state. A success stores the
 * ad, attaches the full-screen callback and launches LoadNativeCoroutine. When a show was pending,
 * it then either shows the ad with a DispatchingListener or hands the request back to the manager.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import ads3.PlaceName;
import callbacks.DispatchingListener;
import ads.holder.RewardedInterstitialAdLoadResult;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final RewardedInterstitialAdLoadResult adState;
    public final AdManager manager;
    public final FullScreenContentCallback callback;
    public final Activity activity;

    public RewardedInterstitialLoadCallback(
          RewardedInterstitialAdLoadResult adState,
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
        RewardedInterstitialAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "RewardedInterstitial load failed " + placeName);
        AdManager adManager = this.manager;
        adManager.preloadAdPlace(placeName);
        // showWhenLoaded must be read before the reset below.
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        RewardedInterstitialAd ad2 = ad;
        RewardedInterstitialAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "RewardedInterstitial loaded " + placeName);
        adState.isLoading = false;
        adState.rewardedInterstitialAd = ad2;
        // Attached before the show below, so full-screen events from that show reach the callback.
        ad2.setFullScreenContentCallback(this.callback);
        AdManager adManager = this.manager;
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadNativeCoroutineKt.LoadNativeCoroutine(adManager, placeName, continuation));
        if (adState.showWhenLoaded) {
            adState.showWhenLoaded = false;
            // This is the ad stored just above. The null branch is taken only if the load
            // delivered no ad object.
            RewardedInterstitialAd loadedAd = adState.rewardedInterstitialAd;
            Activity activity = this.activity;
            if (loadedAd != null) {
                // Cleared before each show, so this show's listener starts with no reward
                // recorded.
                adState.isEarnedReward = false;
                // The listener gets kind 10 and this load state; the rewarded-ad path passes 11
                // with its own state.
                loadedAd.show(activity, new DispatchingListener(10, adState));
            } else {
                // With no ad to show, the manager takes the request, and showWhenLoaded is already
                // false.
                this.manager.handleAdRequest(activity, adState);
            }
        }
    }
}
