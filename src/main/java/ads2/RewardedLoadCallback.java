/*
 * Handles one rewarded ad load for the place in its load state. A failure preloads the place, also
 * calls preloadAd when a show was pending, and resets the state. A success stores the ad, attaches
 * the full-screen callback and launches LoadNativeCoroutine. A pending show then either runs with
 * a DispatchingListener or goes back to the manager's handleAdRequest.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import ads3.PlaceName;
import callbacks.DispatchingListener;
import ads.holder.RewardedAdLoadResult;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdLoadResult adState;
    public final AdManager manager;
    public final FullScreenContentCallback callback;
    public final Activity activity;

    public RewardedLoadCallback(
          RewardedAdLoadResult adState,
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
        RewardedAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Rewarded load failed " + placeName);
        AdManager adManager = this.manager;
        adManager.preloadAdPlace(placeName);
        // Read before reset(), which is why this check comes before it.
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        RewardedAd ad2 = ad;
        RewardedAdLoadResult adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Rewarded loaded " + placeName);
        adState.isLoading = false;
        adState.rewardedAd = ad2;
        // Attached before any show, so events from the show below reach the callback.
        ad2.setFullScreenContentCallback(this.callback);
        AdManager adManager = this.manager;
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadNativeCoroutineKt.LoadNativeCoroutine(adManager, placeName, continuation));
        if (adState.showWhenLoaded) {
            adState.showWhenLoaded = false;
            // Read back from the state just set, so it is ad2. The else branch runs only when the
            // load delivered null.
            RewardedAd loadedAd = adState.rewardedAd;
            Activity activity = this.activity;
            if (loadedAd != null) {
                // Cleared before each show, so this show starts with no reward recorded.
                adState.isEarnedReward = false;
                // The listener gets kind 11 and this load state.
                loadedAd.show(activity, new DispatchingListener(11, adState));
            } else {
                this.manager.handleAdRequest(activity, adState);
            }
        }
    }
}
