/*
 * Holds one place's loaded InterstitialAd; reset clears the base request flags, then nulls the ad
 * so nothing stale remains.
 */
package ads.holder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads3.AdPlace;

public final class InterstitialAdLoadResult extends AdLoadResult {
    public InterstitialAd interstitialAd;

    public InterstitialAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        interstitialAd = null;
    }
}
