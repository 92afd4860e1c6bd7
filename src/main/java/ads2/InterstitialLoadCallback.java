package ads2;

import android.app.Activity;
import android.util.Log;

import adevents.AdLoadError;
import ads3.PlaceName;
import adstate.BannerAdHolder;
import coroutines.Launcher;
import interstitial.FullScreenInterstitial;
import interstitial.InterstitialLoadListener;

/**
 * Attaches full-screen callbacks to a loaded interstitial and shows it right away if a show was
 * requested during loading.
 */
public final class InterstitialLoadCallback extends InterstitialLoadListener {

    public final BannerAdHolder adState;
    public final AdManager manager;
    public final AdFullScreenCallbacks callback;
    public final Activity activity;

    public InterstitialLoadCallback(
          BannerAdHolder adState,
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
        BannerAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Interstitial load failed " + placeName);
        AdManager adManager = this.manager;
        // Runs on every failure, whether or not a show was pending.
        AdManager.preloadAdPlace(adManager, placeName);
        // The pending-show flag is read before reset() at the end of this method.
        if (adState.showWhenLoaded) {
            adManager.preloadAd(placeName);
        }
        adState.reset();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        FullScreenInterstitial ad2 = (FullScreenInterstitial) ad;
        BannerAdHolder adState = this.adState;
        PlaceName placeName = adState.adPlace.getPlaceName();
        Log.i("AdmobManager", "Interstitial loaded " + placeName);
        adState.loading = false;
        adState.ad = ad2;
        // Callbacks are attached before any show, so the first show is already covered.
        ad2.setCallbacks(this.callback);
        AdLoadedCoroutine cont = new AdLoadedCoroutine(this.manager, placeName, null);
        Launcher.launch(this.manager.adScope, null, cont, 3);
        if (adState.showWhenLoaded) {
            // The flag is cleared before showInterstitialAd, which therefore sees it false.
            adState.showWhenLoaded = false;
            this.manager.showInterstitialAd(this.activity, adState);
        }
    }
}
