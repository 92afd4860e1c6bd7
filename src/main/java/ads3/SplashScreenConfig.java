/*
 * Immutable settings record for a splash screen: wait and delay values held as longs, an AdType,
 * retry settings and a flag named for loading before EU consent. Objects compare, hash and print
 * by all eight fields, so any single changed value, such as maxRetryCount 3 versus 4, makes two
 * configs unequal.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenConfig {
  public final long maxTimeToWaitAppOpenAd;

  public final long timeSkipAppOpenAdWhenNotAvailable;

  public final AdType adType;

  public final long minTimeWaitProgressBeforeShowAd;

  public final boolean isEnableRetry;

  /**
   * Used alongside isEnableRetry and retryFixedDelay. Nothing in this class checks their ranges,
   * so a negative count or delay is stored as given.
   */
  public final int maxRetryCount;

  public final long retryFixedDelay;

  public final boolean isLoadBeforeEuConsent;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SplashScreenConfig)) return false;
    SplashScreenConfig that = ((SplashScreenConfig) other);
    if (maxTimeToWaitAppOpenAd != that.maxTimeToWaitAppOpenAd) return false;
    if (timeSkipAppOpenAdWhenNotAvailable != that.timeSkipAppOpenAdWhenNotAvailable) return false;
    // adType is the only reference field and is compared with the null-safe Intrinsics.areEqual;
    // every other field is a primitive compared with !=.
    if (!Intrinsics.areEqual(adType, that.adType)) return false;
    if (minTimeWaitProgressBeforeShowAd != that.minTimeWaitProgressBeforeShowAd) return false;
    if (isEnableRetry != that.isEnableRetry) return false;
    if (maxRetryCount != that.maxRetryCount) return false;
    if (retryFixedDelay != that.retryFixedDelay) return false;
    if (isLoadBeforeEuConsent != that.isLoadBeforeEuConsent) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode XORs the high and low 32 bits, so a non-negative value below 2^31 hashes to
    // itself; for example, 5000 gives 5000. adType must be non-null here, and
    // Integer.hashCode(maxRetryCount) is just the count.
    int result = Long.hashCode(maxTimeToWaitAppOpenAd);
    result = result * 31 + Long.hashCode(timeSkipAppOpenAdWhenNotAvailable);
    result = result * 31 + adType.hashCode();
    result = result * 31 + Long.hashCode(minTimeWaitProgressBeforeShowAd);
    result = result * 31 + (isEnableRetry ? 1 : 0);
    result = result * 31 + Integer.hashCode(maxRetryCount);
    result = result * 31 + Long.hashCode(retryFixedDelay);
    result = result * 31 + (isLoadBeforeEuConsent ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SplashScreenConfig(maxTimeToWaitAppOpenAd=" + this.maxTimeToWaitAppOpenAd + ", timeSkipAppOpenAdWhenNotAvailable=" + this.timeSkipAppOpenAdWhenNotAvailable + ", adType=" + this.adType + ", minTimeWaitProgressBeforeShowAd=" + this.minTimeWaitProgressBeforeShowAd + ", isEnableRetry=" + this.isEnableRetry + ", maxRetryCount=" + this.maxRetryCount + ", retryFixedDelay=" + this.retryFixedDelay + ", isLoadBeforeEuConsent=" + this.isLoadBeforeEuConsent + ")";
  }

  public SplashScreenConfig(long maxTimeToWaitAppOpenAd, long timeSkipAppOpenAdWhenNotAvailable, AdType adType, long minTimeWaitProgressBeforeShowAd, boolean isEnableRetry, int maxRetryCount, long retryFixedDelay, boolean isLoadBeforeEuConsent) {
    this.maxTimeToWaitAppOpenAd = maxTimeToWaitAppOpenAd;
    this.timeSkipAppOpenAdWhenNotAvailable = timeSkipAppOpenAdWhenNotAvailable;
    this.adType = adType;
    this.minTimeWaitProgressBeforeShowAd = minTimeWaitProgressBeforeShowAd;
    this.isEnableRetry = isEnableRetry;
    this.maxRetryCount = maxRetryCount;
    this.retryFixedDelay = retryFixedDelay;
    this.isLoadBeforeEuConsent = isLoadBeforeEuConsent;
  }
}
