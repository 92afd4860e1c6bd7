/*
 * Immutable holder for one boolean, isWaitLoadToShow, with equality, hashing and toString based on
 * it.
 */
package ads3;

public final class RewardedInterstitialAdTypeConfig {
  public final boolean isWaitLoadToShow;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RewardedInterstitialAdTypeConfig)) return false;
    RewardedInterstitialAdTypeConfig that = ((RewardedInterstitialAdTypeConfig) other);
    if (isWaitLoadToShow != that.isWaitLoadToShow) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, so equal configs always hash alike and the two
    // possible values hash apart.
    int result = (isWaitLoadToShow ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RewardedInterstitialAdTypeConfig(isWaitLoadToShow=" + this.isWaitLoadToShow + ")";
  }

  public RewardedInterstitialAdTypeConfig(boolean isWaitLoadToShow) {
    this.isWaitLoadToShow = isWaitLoadToShow;
  }
}
