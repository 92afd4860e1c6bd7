/*
 * Follows one banner load for one place through the AdView's ad events. A click records the flag
 * in app preferences and updates the ad frequency. Closing the ad resets the banner state, and a
 * failed load notifies the manager and then resets it. A successful load clears the loading flag
 * and launches loadAdViewContinuation, passing the view and banner config, in the manager's ad
 * scope.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.AdView;

import ads3.BannerAdPlace;
import ads3.PlaceName;
import ads.holder.BannerAdLoadResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BannerAdListener extends AdListener {

    public final PlaceName adUnit;
    public final AdManager manager;
    public final BannerAdLoadResult bannerState;
    public final AdView adView;
    public final BannerAdPlace bannerConfig;

    public BannerAdListener(
          PlaceName adUnit,
          AdManager manager,
          BannerAdLoadResult bannerState,
          AdView adView,
          BannerAdPlace bannerConfig
    ) {
        this.adUnit = adUnit;
        this.manager = manager;
        this.bannerState = bannerState;
        this.adView = adView;
        this.bannerConfig = bannerConfig;
    }

    @Override
    public final void onAdClicked() {
        AdManager manager = this.manager;
        // The click flag is stored before updateAdFrequency runs, so that call sees it set.
        manager.getAppPref().setAdClicked(true);
        manager.updateAdFrequency();
    }

    /**
     * Closing the ad clears the banner state in the same way a failed load does.
     */
    @Override
    public final void onAdClosed() {
        this.bannerState.reset();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        PlaceName placeName = this.adUnit;
        Log.i("AdmobManager", "Banner loaded failed " + placeName);
        // notifyAdUnavailable runs before reset(), while the banner state is still intact.
        this.manager.notifyAdUnavailable(placeName);
        this.bannerState.reset();
    }

    @Override
    public final void onAdLoaded() {
        Log.i("AdmobManager", "Banner loaded " + this.adUnit);
        // Only isLoading changes in the state here. The loaded view goes to the coroutine and is
        // not stored in the state.
        this.bannerState.isLoading = false;
        AdManager adManager = this.manager;
        AdView adView = this.adView;
        BannerAdPlace bannerConfig = this.bannerConfig;
        // The job is launched and not awaited, so onAdLoaded returns before the view is handled.
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadAdViewContinuationKt.loadAdViewContinuation(adManager, adView, bannerConfig, continuation));
    }
}
