package app.ads;

import java.util.Calendar;

import prefs.SharedPrefs;

import t3.l_2;

/**
 * Show callbacks for one slot. The listener may be null and is then skipped.
 */
public final class InterstitialShowCallback extends l_2 {
    public final AdManager manager;
    public final int index;
    public final AdCallback listener;

    public InterstitialShowCallback(AdManager manager, int index, AdCallback listener) {
        this.manager = manager;
        this.index = index;
        this.listener = listener;
    }



    /**
     * Counts the click in "number_click_ads", the counter that canShowAd compares with
     * clickCountThreshold.
     */
    @Override
    public final void a() {
        AdManager adManager = manager;
        adManager.dialogHelper.setAdClicked(true);
        int clicked = SharedPrefs.getInstance(adManager.context).getInt(0, "number_click_ads");
        SharedPrefs.getInstance(adManager.context).putInt(clicked + 1, "number_click_ads");
    }

    @Override
    public final void b() {
        AdManager adManager = manager;
        adManager.getClass();
        // Skipped while AdManager.instance is null, as after destroy().
        if (AdManager.instance != null) {
            adManager.lastShowTime = Calendar.getInstance().getTime().getTime();
            a4.a_2[] ads = adManager.interstitialAds;
            // The unit id is read before the slot is cleared so the reload uses the same id. The
            // slot must still hold an ad here.
            String adUnitId = ads[index].a();
            ads[index] = null;
            // Without this reset, loadInterstitial would skip the reload when the pending index
            // equals this slot.
            adManager.pendingLoadIndex = -1;
            AdCallback callback = listener;
            if (callback != null) {
                callback.onFinished();
            }
            adManager.loadInterstitial(index, adUnitId);
        }
    }

    @Override
    public final void c(t3.a_2 error) {
        AdManager adManager = manager;
        adManager.getClass();
        if (AdManager.instance != null) {
            // Unlike b(), the listener runs before the slot is cleared and reloaded.
            AdCallback callback = listener;
            if (callback != null) {
                callback.onFinished();
            }

            a4.a_2[] ads = adManager.interstitialAds;
            String adUnitId = ads[index].a();
            ads[index] = null;
            adManager.pendingLoadIndex = -1;
            adManager.loadInterstitial(index, adUnitId);
        }
    }

    @Override
    public final void d() {
        AdManager adManager = manager;
        adManager.getClass();
    }
}
