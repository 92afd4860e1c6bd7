package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.dialog.UiTaskRunnable;
import app.holder.AdViewHolder;
import prefs.SharedPrefs;

/**
 * Ends a native load for the screen that waits for it: loaded or failed, the screen's holder is
 * applied (the ad, if any, is shown and the loading view hidden). Clicks count toward the
 * click limit, as banner and interstitial clicks do.
 */
public final class NativeAdListener extends AdListener {
    public final AdManager manager;
    public final AdViewHolder callback;

    public NativeAdListener(AdManager manager, AdViewHolder callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        manager.nativeLoaded = true;
        if (callback != null) {
            new UiTaskRunnable(11, callback).run();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) {
            new UiTaskRunnable(11, callback).run();
        }
    }

    @Override
    public void onAdClicked() {
        manager.appPref.setAdClicked(true);
        int clicked = SharedPrefs.getInstance(manager.context).getInt(0, "number_click_ads");
        SharedPrefs.getInstance(manager.context).putInt(clicked + 1, "number_click_ads");
    }
}
