/*
 * Handles the full-screen events of one shown interstitial slot: it counts clicks for AdManager's
 * throttling, and on dismissal or failure to show it clears the slot, calls the caller's
 * AdCallback and reloads the same unit id. The dismissal and failure paths act only while
 * AdManager.instance is set, so with no manager instance the caller's callback is not called.
 */
package app.ads;

import java.util.Calendar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import prefs.SharedPrefs;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final int index;
    public final AdCallback listener;

    public InterstitialShowCallback(AdManager manager, int index, AdCallback listener) {
        this.manager = manager;
        this.index = index;
        this.listener = listener;
    }



    @Override
    public final void onAdClicked() {
        AdManager adManager = manager;
        adManager.appPref.setAdClicked(true);
        // Increments number_click_ads, the counter canShowAd compares with clickCountThreshold.
        int clicked = SharedPrefs.getInstance(adManager.context).getInt(0, "number_click_ads");
        SharedPrefs.getInstance(adManager.context).putInt(clicked + 1, "number_click_ads");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager adManager = manager;
        adManager.getClass();
        if (AdManager.instance != null) {
            // Starts the minimum gap showInterstitial enforces before the next show.
            adManager.lastShowTime = Calendar.getInstance().getTime().getTime();
            InterstitialAd[] ads = adManager.interstitialAds;
            // Read before the slot is cleared, because the reload needs it.
            String adUnitId = ads[index].getAdUnitId();
            ads[index] = null;
            // Cleared so loadInterstitial does not skip this slot as pending.
            adManager.pendingLoadIndex = -1;
            AdCallback callback = listener;
            if (callback != null) {
                callback.onFinished();
            }
            adManager.loadInterstitial(index, adUnitId);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager adManager = manager;
        adManager.getClass();
        if (AdManager.instance != null) {
            AdCallback callback = listener;
            if (callback != null) {
                callback.onFinished();
            }

            // Unlike dismissal, lastShowTime is left unchanged, so a failed show does not start
            // the minimum gap.
            InterstitialAd[] ads = adManager.interstitialAds;
            String adUnitId = ads[index].getAdUnitId();
            ads[index] = null;
            adManager.pendingLoadIndex = -1;
            adManager.loadInterstitial(index, adUnitId);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager adManager = manager;
        adManager.getClass();
    }
}
