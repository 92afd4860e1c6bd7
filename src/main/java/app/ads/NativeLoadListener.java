package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps a loaded native ad in the manager's slot for it; an older ad in that slot is destroyed.
 */
public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager manager;
    public final int index;
    /** The case of the app's native-load listener; AdManager creates it with 4. */
    public final int kind;

    public NativeLoadListener(AdManager manager, int index, int kind) {
        this.manager = manager;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAd[] ads = manager.nativeAds;
        if (ads[index] != null) {
            ads[index].destroy();
        }
        ads[index] = nativeAd;
    }
}
