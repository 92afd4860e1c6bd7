/*
 * Event reporting that the rewarded ad for a place was dismissed, with whether the reward was
 * earned and its amount. Equality needs the identical place reference, the same flag and the same
 * amount.
 */
package ads.state;

import ads3.PlaceName;

public final class AdRewardDismissed extends AdEvent {
    public final PlaceName adPlaceName;
    public final boolean isEarnedReward;
    public final int amount;

    public AdRewardDismissed(PlaceName adPlaceName, boolean isEarnedReward, int amount) {
        super(0);
        this.adPlaceName = adPlaceName;
        this.isEarnedReward = isEarnedReward;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdRewardDismissed)) return false;
        AdRewardDismissed that = (AdRewardDismissed) other;
        if (this.adPlaceName != that.adPlaceName) return false;
        if (this.isEarnedReward != that.isEarnedReward) return false;
        return this.amount == that.amount;
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the multiplier 31. If the place hash were 7, with earned
        // true and amount 5, the result is (7*31+1)*31+5 = 6763. A null place throws.
        int result = adPlaceName.hashCode();
        result = result * 31 + (isEarnedReward ? 1 : 0);
        result = result * 31 + Integer.hashCode(amount);
        return result;
    }

    @Override
    public final String toString() {
        return "AdDismissed(adPlaceName=" + adPlaceName + ", isEarnedReward=" + isEarnedReward + ", amount=" + amount + ")";
    }
}
