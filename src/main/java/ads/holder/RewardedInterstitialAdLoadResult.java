/*
 * Holds one place's loaded RewardedInterstitialAd and its reward state; reset clears the base
 * request flags, nulls the ad, and sets the earned flag false and amount 0, so no reward state
 * carries into the next load.
 */
package ads.holder;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads3.AdPlace;

public final class RewardedInterstitialAdLoadResult extends AdLoadResult {
    public RewardedInterstitialAd rewardedInterstitialAd;
    public boolean isEarnedReward;
    public int amount;

    public RewardedInterstitialAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        rewardedInterstitialAd = null;
        isEarnedReward = false;
        amount = 0;
    }
}
