/*
 * Holds one place's loaded banner AdView; reset clears the base request flags, then drops the
 * view.
 */
package ads.holder;

import com.google.android.gms.ads.AdView;

import ads3.AdPlace;

public final class BannerAdLoadResult extends AdLoadResult {
    public AdView adView;

    public BannerAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        adView = null;
    }
}
