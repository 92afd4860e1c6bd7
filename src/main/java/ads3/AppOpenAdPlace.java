/*
 * Immutable app-open ad slot: the AdPlace settings plus a limitShow count. All seven fields are
 * part of equality, hashing and the text form. The constructor null-checks only adType and stores
 * every other reference as given.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdPlace extends AdPlace {
    /**
     * No getter returns this count; callers read the public field, and it still takes part in
     * equals and hashCode.
     */
    public final int limitShow;
    public final PlaceName placeName;
    public final String adId;
    public final boolean isEnable;
    public final AdType adType;
    public final boolean isAutoLoadAfterDismiss;
    public final boolean isIgnoreInterval;

    public AppOpenAdPlace(int limitShow, PlaceName placeName, String adId, boolean isEnable, AdType adType, boolean isAutoLoadAfterDismiss, boolean isIgnoreInterval) {
        super(0);
        // Rejects a null adType before any field is assigned, so the constructor throws rather
        // than return a partly set object.
        Intrinsics.checkNotNullParameter(adType, "adType");
        this.limitShow = limitShow;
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
        if (!(object instanceof AppOpenAdPlace)) {
            return false;
        }
        AppOpenAdPlace appOpenAdPlace = (AppOpenAdPlace) object;
        if (this.limitShow != appOpenAdPlace.limitShow) {
            return false;
        }
        // PlaceName is an enum, so != compares the constants by identity.
        if (this.placeName != appOpenAdPlace.placeName) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adId, appOpenAdPlace.adId)) {
            return false;
        }
        if (this.isEnable != appOpenAdPlace.isEnable) {
            return false;
        }
        // The shown AdType subclasses do not override equals, so this is an identity check; it
        // works because each type exists as one INSTANCE.
        if (!Intrinsics.areEqual(this.adType, appOpenAdPlace.adType)) {
            return false;
        }
        if (this.isAutoLoadAfterDismiss != appOpenAdPlace.isAutoLoadAfterDismiss) {
            return false;
        }
        return this.isIgnoreInterval == appOpenAdPlace.isIgnoreInterval;
    }

    @Override
    public final int hashCode() {
        // Starts from limitShow and folds in each later field with the 31 multiplier. placeName
        // and adId have hashCode called on them directly, so they must be non-null here. The enum
        // and AdType terms are identity hashes, so the result is stable within one run but can
        // differ between runs.
        return (((((((((((Integer.hashCode(this.limitShow) * 31) + this.placeName.hashCode()) * 31) + this.adId.hashCode()) * 31) + (this.isEnable ? 1 : 0)) * 31) + this.adType.hashCode()) * 31) + (this.isAutoLoadAfterDismiss ? 1 : 0)) * 31) + (this.isIgnoreInterval ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order; a null reference prints as the text null.
        return "AppOpenAdPlace(limitShow=" + this.limitShow + ", placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
    }
}
