package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for one interstitial slot. The index must be within 0..22, the size of the
 * manager's slot arrays.
 */
public final class InterstitialLoader extends InterstitialAdLoadCallback {

    public final AdManager manager;
    public final int index;
    public final String adUnitId;

    public InterstitialLoader(AdManager manager, int index, String adUnitId) {
        this.manager = manager;
        this.index = index;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd loadedAd = interstitialAd;
        Log.d("checkValue", "load inter success");
        AdManager adManager = manager;
        int minLoaded = adManager.minLoadedCount;
        // Storing the ad lets showInterstitial pick it up. loadInterstitial also skips slots that
        // already hold an ad.
        adManager.interstitialAds[index] = loadedAd;
        adManager.interstitialReady[index] = true;
        adManager.interstitialLoading[index] = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("checkValue", "load admob adError "+index);
        AdManager adManager = manager;
        adManager.interstitialLoading[index] = false;
        // The load is over: without this, loadInterstitial would skip the retry below, and every
        // later load of this slot, as still pending.
        adManager.pendingLoadIndex = -1;
        // Retry the load once; a second failure clears the slot
        if (!adManager.loadRequested) {
            // The retry flag is shared by all slots, and showInterstitial clears it before each
            // show.
            adManager.loadRequested = true;
            adManager.loadInterstitial(index, adUnitId);
        } else {
            adManager.interstitialAds[index] = null;
        }
    }
}
