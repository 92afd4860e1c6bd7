/*
 * Immutable interstitial ad slot that holds the six AdPlace settings, exposes them through the
 * getters and compares them field by field. The constructor null-checks only adType. placeName and
 * adId are stored as given, but hashCode needs both to be non-null.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdPlace extends AdPlace {
    public final PlaceName placeName;
    public final String adId;
    public final boolean isEnable;
    public final AdType adType;
    public final boolean isAutoLoadAfterDismiss;
    public final boolean isIgnoreInterval;

    public InterstitialAdPlace(PlaceName placeName, String adId, boolean isEnable, AdType adType, boolean isAutoLoadAfterDismiss, boolean isIgnoreInterval) {
        super(0);
        // The check runs before any assignment, so a null adType stops construction at once.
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
        if (!(object instanceof InterstitialAdPlace)) {
            return false;
        }
        InterstitialAdPlace interstitialAdPlace = (InterstitialAdPlace) object;
        // Enum constants are compared by identity, so != is the right test for placeName.
        if (this.placeName != interstitialAdPlace.placeName) {
            return false;
        }
        // adId is compared by content; areEqual lets two null ids count as equal.
        if (!Intrinsics.areEqual(this.adId, interstitialAdPlace.adId)) {
            return false;
        }
        if (this.isEnable != interstitialAdPlace.isEnable) {
            return false;
        }
        // AdType singletons have no equals of their own in the shown code, so this amounts to a
        // reference comparison.
        if (!Intrinsics.areEqual(this.adType, interstitialAdPlace.adType)) {
            return false;
        }
        if (this.isAutoLoadAfterDismiss != interstitialAdPlace.isAutoLoadAfterDismiss) {
            return false;
        }
        return this.isIgnoreInterval == interstitialAdPlace.isIgnoreInterval;
    }

    @Override
    public final int hashCode() {
        // Folds the six fields, starting from placeName, with multiplier 31, and the boolean terms
        // add 1 or 0. The enum and singleton terms use identity hashes, so the value holds within
        // a run but not across runs.
        return (((((((((this.placeName.hashCode() * 31) + this.adId.hashCode()) * 31) + (this.isEnable ? 1 : 0)) * 31) + this.adType.hashCode()) * 31) + (this.isAutoLoadAfterDismiss ? 1 : 0)) * 31) + (this.isIgnoreInterval ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order.
        return "InterstitialAdPlace(placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
    }
}
