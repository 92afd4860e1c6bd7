/*
 * Immutable rewarded-interstitial ad slot with the same six fields as InterstitialAdPlace. The
 * getters return them unchanged, and equality, hashing and the text form use all of them. The
 * constructor null-checks only adType; placeName and adId must still be non-null for hashCode to
 * work.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedInterstitialAdPlace extends AdPlace {
    public final PlaceName placeName;
    public final String adId;
    public final boolean isEnable;
    public final AdType adType;
    public final boolean isAutoLoadAfterDismiss;
    public final boolean isIgnoreInterval;

    public RewardedInterstitialAdPlace(PlaceName placeName, String adId, boolean isEnable, AdType adType, boolean isAutoLoadAfterDismiss, boolean isIgnoreInterval) {
        super(0);
        // Rejects a null adType before anything is assigned; the other arguments pass through
        // unchecked.
        Intrinsics.checkNotNullParameter(adType, "adType");
        this.placeName = placeName;
        this.adId = adId;
        this.isEnable = isEnable;
        this.adType = adType;
        this.isAutoLoadAfterDismiss = isAutoLoadAfterDismiss;
        this.isIgnoreInterval = isIgnoreInterval;
    }

    @Override
    public final PlaceName getPlaceName() {
        return this.placeName;
    }

    @Override
    public final String getAdId() {
        return this.adId;
    }

    @Override
    public final boolean isEnable() {
        return this.isEnable;
    }

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final boolean isAutoLoadAfterDismiss() {
        return this.isAutoLoadAfterDismiss;
    }

    @Override
    public final boolean isIgnoreInterval() {
        return this.isIgnoreInterval;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RewardedInterstitialAdPlace)) {
            return false;
        }
        RewardedInterstitialAdPlace rewardedInterstitialAdPlace = (RewardedInterstitialAdPlace) object;
        // PlaceName constants are singletons, so the reference comparison decides equality.
        if (this.placeName != rewardedInterstitialAdPlace.placeName) {
            return false;
        }
        // adId is compared by content, with two nulls counting as equal.
        if (!Intrinsics.areEqual(this.adId, rewardedInterstitialAdPlace.adId)) {
            return false;
        }
        if (this.isEnable != rewardedInterstitialAdPlace.isEnable) {
            return false;
        }
        // No equals override appears on the AdType singletons, so this compares references, which
        // is enough because each type has a single INSTANCE.
        if (!Intrinsics.areEqual(this.adType, rewardedInterstitialAdPlace.adType)) {
            return false;
        }
        if (this.isAutoLoadAfterDismiss != rewardedInterstitialAdPlace.isAutoLoadAfterDismiss) {
            return false;
        }
        return this.isIgnoreInterval == rewardedInterstitialAdPlace.isIgnoreInterval;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between fields, starting from placeName, with true as 1 and false as 0.
        // placeName and adId are dereferenced here, and the identity-based terms make the value
        // vary between runs.
        return (((((((((this.placeName.hashCode() * 31) + this.adId.hashCode()) * 31) + (this.isEnable ? 1 : 0)) * 31) + this.adType.hashCode()) * 31) + (this.isAutoLoadAfterDismiss ? 1 : 0)) * 31) + (this.isIgnoreInterval ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints each field in constructor order; nulls appear as the text null.
        return "RewardedInterstitialAdPlace(placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
    }
}
