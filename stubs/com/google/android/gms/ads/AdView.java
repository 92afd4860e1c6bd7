// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served here).
// A banner is an empty view; loadAd answers on the main thread through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Needs no ad size or ad unit ID, unlike the SDK, which throws IllegalStateException when
     * either is unset.
     */
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (StandIn.failLoads) {
                listener.onAdFailedToLoad(StandIn.noFill());
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Does nothing here, unlike the SDK, which pauses the banner.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
