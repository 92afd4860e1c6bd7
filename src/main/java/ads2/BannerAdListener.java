package ads2;

import android.util.Log;

import com.google.android.gms.ads.AdView;

import adevents.AdEventListener;
import adevents.AdLoadError;
import ads3.BannerAdPlace;
import ads3.PlaceName;
import adstate.BannerLoadState;
import coroutines.Launcher;

/**
 * Tracks one banner's lifecycle, which covers recording clicks, resetting state on close or
 * failure, and handing a loaded view to a coroutine.
 */
public final class BannerAdListener extends AdEventListener {

    public final PlaceName adUnit;
    public final AdManager manager;
    public final BannerLoadState bannerState;
    public final AdView adView;
    public final BannerAdPlace bannerConfig;

    public BannerAdListener(
          PlaceName adUnit,
          AdManager manager,
          BannerLoadState bannerState,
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
        // The click flag is stored before handleBannerClick runs, so that call sees it set.
        manager.appPref.setAdClicked(true);
        manager.handleBannerClick();
    }

    @Override
    public final void onAdClosed() {
        // Closing the banner clears its load state.
        this.bannerState.reset();
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        PlaceName placeName = this.adUnit;
        Log.i("AdmobManager", "Banner loaded failed " + placeName);
        // refreshAdState runs before reset(), while the banner state is still intact.
        this.manager.refreshAdState(placeName);
        this.bannerState.reset();
    }

    @Override
    public final void onAdLoaded() {
        Log.i("AdmobManager", "Banner loaded " + this.adUnit);
        // Only the loading flag changes here. The rest of the banner state stays as it was.
        this.bannerState.loading = false;
        AdManager adManager = this.manager;
        // The view and its place config go to the coroutine that handles the loaded banner.
        BannerLoadedCoroutine loaded = new BannerLoadedCoroutine(
                                 adManager,
                                 this.adView,
                                 this.bannerConfig,
                                 null
        );
        Launcher.launch(adManager.adScope, null, loaded, 3);
    }
}
