/*
 * Immutable pair of long settings, timeMillisDelayBeforeShow and timeInterval, with value-based
 * equality, hashing and toString.
 */
package ads3;

public final class AppOpenAdTypeConfig {
  public final long timeMillisDelayBeforeShow;

  public final long timeInterval;

  public AppOpenAdTypeConfig(long timeMillisDelayBeforeShow, long timeInterval) {
    this.timeMillisDelayBeforeShow = timeMillisDelayBeforeShow;
    this.timeInterval = timeInterval;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AppOpenAdTypeConfig)) return false;
    AppOpenAdTypeConfig that = ((AppOpenAdTypeConfig) other);
    if (timeMillisDelayBeforeShow != that.timeMillisDelayBeforeShow) return false;
    if (timeInterval != that.timeInterval) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds each 64-bit value into an int by XOR of its halves, so a small
    // non-negative value such as 3000 hashes to 3000; the two hashes are then combined with the
    // usual multiply-by-31 step.
    int result = Long.hashCode(timeMillisDelayBeforeShow);
    result = result * 31 + Long.hashCode(timeInterval);
    return result;
  }

  @Override
  public String toString() {
    return "AppOpenAdTypeConfig(timeMillisDelayBeforeShow=" + this.timeMillisDelayBeforeShow + ", timeInterval=" + this.timeInterval + ")";
  }
}
