/*
 * AdPlace variant for rewarded video that holds only the shared placement settings and exposes
 * them through the overridden getters. Equality, hashing and toString use all six fields, so
 * places built from identical values match as map keys or set members.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoAdPlace extends AdPlace {
  public final PlaceName placeName;

  public final String adId;

  public final boolean isEnable;

  public final AdType adType;

  public final boolean isAutoLoadAfterDismiss;

  public final boolean isIgnoreInterval;

  public RewardedVideoAdPlace(
      PlaceName placeName,
      String adId,
      boolean isEnable,
      AdType adType,
      boolean isAutoLoadAfterDismiss,
      boolean isIgnoreInterval) {
    super(0);
    this.placeName = placeName;
    this.adId = adId;
    this.isEnable = isEnable;
    this.adType = adType;
    this.isAutoLoadAfterDismiss = isAutoLoadAfterDismiss;
    this.isIgnoreInterval = isIgnoreInterval;
  }

  /**
   * Each override returns its constructor argument unchanged; the fields are final, so they are
   * never reassigned after construction.
   */
  @Override
  public PlaceName getPlaceName() {
    return this.placeName;
  }

  @Override
  public String getAdId() {
    return this.adId;
  }

  @Override
  public boolean isAutoLoadAfterDismiss() {
    return this.isAutoLoadAfterDismiss;
  }

  @Override
  public boolean isIgnoreInterval() {
    return this.isIgnoreInterval;
  }

  @Override
  public AdType getAdType() {
    return this.adType;
  }

  @Override
  public boolean isEnable() {
    return this.isEnable;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RewardedVideoAdPlace)) return false;
    RewardedVideoAdPlace that = ((RewardedVideoAdPlace) other);
    // placeName is compared by reference, while adId and adType use the null-safe
    // Intrinsics.areEqual. A place that differs only in isIgnoreInterval is therefore unequal.
    if (placeName != that.placeName) return false;
    if (!Intrinsics.areEqual(adId, that.adId)) return false;
    if (isEnable != that.isEnable) return false;
    if (!Intrinsics.areEqual(adType, that.adType)) return false;
    if (isAutoLoadAfterDismiss != that.isAutoLoadAfterDismiss) return false;
    if (isIgnoreInterval != that.isIgnoreInterval) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Hashing dereferences placeName, adId and adType, so they must be non-null. Each boolean adds
    // 1 or 0; for example, isEnable true adds 1 to result*31.
    int result = placeName.hashCode();
    result = result * 31 + adId.hashCode();
    result = result * 31 + (isEnable ? 1 : 0);
    result = result * 31 + adType.hashCode();
    result = result * 31 + (isAutoLoadAfterDismiss ? 1 : 0);
    result = result * 31 + (isIgnoreInterval ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RewardedVideoAdPlace(placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
  }
}
