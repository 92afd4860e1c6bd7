package app.ads;

import android.util.Log;

import t3.m_2;

/**
 * Load callback for one interstitial slot. The index must be within 0..22, the size of the
 * manager's slot arrays.
 */
public final class InterstitialLoader extends a4.b_2 {

    public final AdManager manager;
    public final int index;
    public final String adUnitId;

    public InterstitialLoader(AdManager manager, int index, String adUnitId) {
        this.manager = manager;
        this.index = index;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void b(Object interstitialAd) {
        a4.a_2 loadedAd = (a4.a_2) interstitialAd;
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
    public final void a(m_2 error) {
        Log.d("checkValue", "load admob adError "+index);
        AdManager adManager = manager;
        adManager.interstitialLoading[index] = false;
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
