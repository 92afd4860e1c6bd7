/*
 * Holds one place's loaded RewardedAd and its reward state; reset clears the base request flags,
 * nulls the ad, and sets the earned flag false and amount 0.
 */
package ads.holder;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads3.AdPlace;

public final class RewardedAdLoadResult extends AdLoadResult {
    public RewardedAd rewardedAd;
    public boolean isEarnedReward;
    public int amount;

    public RewardedAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        rewardedAd = null;
        isEarnedReward = false;
        amount = 0;
    }
}
