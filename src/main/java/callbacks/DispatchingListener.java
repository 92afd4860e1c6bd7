package callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.holder.RewardedAdLoadResult;
import ads.holder.RewardedInterstitialAdLoadResult;

/**
 * Records an earned reward on the holder of the ad that was shown: kind 10 for a rewarded
 * interstitial, kind 11 for a rewarded ad. The dismissal then reports the flag and the amount.
 */
public final class DispatchingListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object holder;

    public DispatchingListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind == 10) {
            RewardedInterstitialAdLoadResult result = (RewardedInterstitialAdLoadResult) holder;
            result.isEarnedReward = true;
            result.amount = rewardItem.getAmount();
        } else {
            RewardedAdLoadResult result = (RewardedAdLoadResult) holder;
            result.isEarnedReward = true;
            result.amount = rewardItem.getAmount();
        }
    }
}
