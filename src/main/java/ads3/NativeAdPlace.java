/*
 * Immutable native ad slot: the six AdPlace settings plus a BannerSize and two style strings named
 * backgroundCta and borderColor. All nine fields take part in equality, hashing and the text form.
 * hashCode treats only the two style strings as nullable; every other reference is hashed
 * directly.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdPlace extends AdPlace {
    /**
     * Compared with areEqual. The shown BannerSize subclass is a singleton without its own equals,
     * so for it this is an identity check.
     */
    public final BannerSize bannerNativeSize;
    public final String backgroundCta;
    public final String borderColor;
    public final PlaceName placeName;
    public final String adId;
    public final boolean isEnable;
    public final AdType adType;
    public final boolean isAutoLoadAfterDismiss;
    public final boolean isIgnoreInterval;

    public NativeAdPlace(BannerSize bannerNativeSize, String backgroundCta, String borderColor, PlaceName placeName, String adId, boolean isEnable, AdType adType, boolean isAutoLoadAfterDismiss, boolean isIgnoreInterval) {
        super(0);
        // Only adType is checked. bannerNativeSize, placeName and adId are stored even if null,
        // but hashCode then requires them to be non-null.
        Intrinsics.checkNotNullParameter(adType, "adType");
        this.bannerNativeSize = bannerNativeSize;
        this.backgroundCta = backgroundCta;
        this.borderColor = borderColor;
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
        if (!(object instanceof NativeAdPlace)) {
            return false;
        }
        NativeAdPlace nativeAdPlace = (NativeAdPlace) object;
        if (!Intrinsics.areEqual(this.bannerNativeSize, nativeAdPlace.bannerNativeSize)) {
            return false;
        }
        // Style strings are compared by content with areEqual, where null equals null, matching
        // the null handling in hashCode.
        if (!Intrinsics.areEqual(this.backgroundCta, nativeAdPlace.backgroundCta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderColor, nativeAdPlace.borderColor)) {
            return false;
        }
        // placeName is an enum, so identity comparison is enough.
        if (this.placeName != nativeAdPlace.placeName) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adId, nativeAdPlace.adId)) {
            return false;
        }
        if (this.isEnable != nativeAdPlace.isEnable) {
            return false;
        }
        // adType equality falls back to identity, which holds because each AdType subclass is used
        // as one INSTANCE.
        if (!Intrinsics.areEqual(this.adType, nativeAdPlace.adType)) {
            return false;
        }
        if (this.isAutoLoadAfterDismiss != nativeAdPlace.isAutoLoadAfterDismiss) {
            return false;
        }
        return this.isIgnoreInterval == nativeAdPlace.isIgnoreInterval;
    }

    @Override
    public final int hashCode() {
        // A null style string adds 0 where a present one adds its hash. Booleans add 1 or 0, and
        // each step multiplies the running value by 31, starting from bannerNativeSize.
        return (((((((((((((((this.bannerNativeSize.hashCode() * 31) + (this.backgroundCta == null ? 0 : this.backgroundCta.hashCode())) * 31) + (this.borderColor != null ? this.borderColor.hashCode() : 0)) * 31) + this.placeName.hashCode()) * 31) + this.adId.hashCode()) * 31) + (this.isEnable ? 1 : 0)) * 31) + this.adType.hashCode()) * 31) + (this.isAutoLoadAfterDismiss ? 1 : 0)) * 31) + (this.isIgnoreInterval ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Null style strings print as the text null, so they show up in logs rather than vanish.
        return "NativeAdPlace(bannerNativeSize=" + this.bannerNativeSize + ", backgroundCta=" + this.backgroundCta + ", borderColor=" + this.borderColor + ", placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
    }
}
