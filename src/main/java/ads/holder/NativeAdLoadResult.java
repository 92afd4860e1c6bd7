/*
 * Holds one place's loaded NativeAd; reset clears the base request flags first, then nulls the ad.
 */
package ads.holder;

import com.google.android.gms.ads.nativead.NativeAd;

import ads3.AdPlace;

public final class NativeAdLoadResult extends AdLoadResult {
    public NativeAd nativeAd;

    public NativeAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        nativeAd = null;
    }
}
