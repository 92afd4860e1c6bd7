/*
 * Places a loaded banner into its container with extra views chosen by placement index, and
 * records banner clicks for AdManager's throttling. onAdOpened increments the number_click_ads
 * counter that canShowAd reads, while onAdClicked sets the clicked flag in AppPreferences.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import prefs.SharedPrefs;

public final class BannerAdListener extends AdListener {

    public final AdManager manager;
    public final LinearLayout container;
    public final int index;
    public final View divider;
    public final TextView titleView;
    public final AdView bannerView;

    public BannerAdListener(AdManager manager, LinearLayout container, int index, View divider, TextView titleView, AdView bannerView) {
        this.manager = manager;
        this.container = container;
        this.index = index;
        this.divider = divider;
        this.titleView = titleView;
        this.bannerView = bannerView;
    }

    @Override
    public final void onAdClicked() {
        manager.appPref.setAdClicked(true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public final void onAdLoaded() {
        LinearLayout layout = container;
        if (layout != null) {
            // Clears again in case the container gained views while the ad loaded.
            layout.removeAllViews();
        }
        AdManager adManager = manager;
        int position = index;
        // Index 5 gets padding only; 4 and 9 to 12 get the bare banner; every other index gets the
        // divider and title above it with 15 dp top padding.
        if (position == 5) {
            layout.setPadding(0, AdManager.dpToPx(adManager.context, 15), 0, AdManager.dpToPx(adManager.context, 5));
        } else if (position != 4 && position != 9 && position != 10 && position != 11 && position != 12) {
            layout.addView(divider);
            layout.addView(titleView);
            layout.setPadding(0, AdManager.dpToPx(adManager.context, 15), 0, 0);
        }
        // The banner this listener was set on, not the manager's field, which a later loadBanner
        // call replaces.
        layout.addView(bannerView);
    }

    @Override
    public final void onAdOpened() {
        Log.d("checkValue", "click ADS banner");
        AdManager adManager = manager;
        adManager.bannerClicked = true;
        // Counts the open as a click toward clickCountThreshold in AdManager.canShowAd.
        int clicked = SharedPrefs.getInstance(adManager.context).getInt(0, "number_click_ads");
        SharedPrefs.getInstance(adManager.context).putInt(clicked + 1, "number_click_ads");
    }
}
