/*
 * AdPlace variant for banners that stores a BannerSizeVariant, a collapsible flag and the
 * placement settings shared with other AdPlace types, and returns those shared settings through
 * the overridden getters. Instances compare, hash and print by all eight fields, so two places
 * built from the same values are interchangeable as map keys or set members.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdPlace extends AdPlace {
  public final BannerSizeVariant bannerType;

  public final boolean isCollapsible;

  public final PlaceName placeName;

  public final String adId;

  public final boolean isEnable;

  public final AdType adType;

  public final boolean isAutoLoadAfterDismiss;

  public final boolean isIgnoreInterval;

  public BannerAdPlace(
      BannerSizeVariant bannerType,
      boolean isCollapsible,
      PlaceName placeName,
      String adId,
      boolean isEnable,
      AdType adType,
      boolean isAutoLoadAfterDismiss,
      boolean isIgnoreInterval) {
    super(0);
    this.bannerType = bannerType;
    this.isCollapsible = isCollapsible;
    this.placeName = placeName;
    this.adId = adId;
    this.isEnable = isEnable;
    this.adType = adType;
    this.isAutoLoadAfterDismiss = isAutoLoadAfterDismiss;
    this.isIgnoreInterval = isIgnoreInterval;
  }

  /**
   * The six overrides below only return the matching constructor argument; bannerType and
   * isCollapsible have no getter here and are read through their public fields.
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
    if (!(other instanceof BannerAdPlace)) return false;
    BannerAdPlace that = ((BannerAdPlace) other);
    // bannerType, adId and adType go through Intrinsics.areEqual, which is null-safe and then
    // calls equals. placeName is compared by reference, so equal places need the identical
    // PlaceName instance.
    if (!Intrinsics.areEqual(bannerType, that.bannerType)) return false;
    if (isCollapsible != that.isCollapsible) return false;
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
    // Unlike equals, hashing dereferences bannerType, placeName, adId and adType, so each must be
    // non-null. Each boolean adds 1 or 0 after the multiply by 31.
    int result = bannerType.hashCode();
    result = result * 31 + (isCollapsible ? 1 : 0);
    result = result * 31 + placeName.hashCode();
    result = result * 31 + adId.hashCode();
    result = result * 31 + (isEnable ? 1 : 0);
    result = result * 31 + adType.hashCode();
    result = result * 31 + (isAutoLoadAfterDismiss ? 1 : 0);
    result = result * 31 + (isIgnoreInterval ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannerAdPlace(bannerType=" + this.bannerType + ", isCollapsible=" + this.isCollapsible + ", placeName=" + this.placeName + ", adId=" + this.adId + ", isEnable=" + this.isEnable + ", adType=" + this.adType + ", isAutoLoadAfterDismiss=" + this.isAutoLoadAfterDismiss + ", isIgnoreInterval=" + this.isIgnoreInterval + ")";
  }
}
