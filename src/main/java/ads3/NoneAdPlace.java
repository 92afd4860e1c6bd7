/*
 * Fixed ad slot whose constructor sets every field to a constant: PlaceName.NONE,
 * NoneAdType.INSTANCE, an empty adId and all three flags false. Because nothing varies between
 * instances, any two compare equal and share one hash within a run. The getters, equals, hashCode
 * and toString follow the same pattern as the other AdPlace subclasses.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class NoneAdPlace extends AdPlace {
    public final PlaceName placeName;
    public final String adId;
    public final boolean isEnable;
    public final AdType adType;
    public final boolean isAutoLoadAfterDismiss;
    public final boolean isIgnoreInterval;

    /**
     * Delegates to the int constructor with 0; that constructor ignores its argument.
     */
    public NoneAdPlace() {
        this(0);
    }

    // Every field takes its empty default.
    public NoneAdPlace(int marker) {
        super(0);
        PlaceName placeName = PlaceName.NONE;
        NoneAdType adType = NoneAdType.INSTANCE;
        // The check runs on NoneAdType.INSTANCE rather than on any caller-supplied value.
        Intrinsics.checkNotNullParameter(adType, "adType");
        this.placeName = placeName;
        // adId is the empty string rather than null, so hashCode can call its hashCode safely.
        this.adId = "";
        this.isEnable = false;
        this.adType = adType;
        this.isAutoLoadAfterDismiss = false;
        this.isIgnoreInterval = false;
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
        if (!(object instanceof NoneAdPlace)) {
            return false;
        }
        NoneAdPlace noneAdPlace = (NoneAdPlace) object;
        // Enum identity comparison; both sides hold PlaceName.NONE, so this passes for any two
        // instances.
        if (this.placeName != noneAdPlace.placeName) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adId, noneAdPlace.adId)) {
            return false;
        }
        if (this.isEnable != noneAdPlace.isEnable) {
            return false;
        }
        // Both sides hold the same NoneAdType singleton, so this identity-based check passes.
        if (!Intrinsics.areEqual(this.adType, noneAdPlace.adType)) {
            return false;
        }
        if (this.isAutoLoadAfterDismiss != noneAdPlace.isAutoLoadAfterDismiss) {
            return false;
        }
        return this.isIgnoreInterval == noneAdPlace.isIgnoreInterval;
    }

    @Override
    public final int hashCode() {
        // Every field is a constant, so this gives one number for all instances in a run. The enum
        // and singleton terms are identity hashes that can change between runs.
        return (((((((((this.placeName.hashCode() * 31) + this.adId.hashCode()) * 31) + (this.isEnable ? 1 : 0)) * 31) + this.adType.hashCode()) * 31) + (this.isAutoLoadAfterDismiss ? 1 : 0)) * 31) + (this.isIgnoreInterval ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints the fixed values, with adId showing as nothing between "adId=" and the comma.
        return "NoneAdPlace(placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
    }
}
