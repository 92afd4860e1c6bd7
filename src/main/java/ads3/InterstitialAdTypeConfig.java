/*
 * Immutable interstitial pacing settings: a wait-for-load flag, a per-session ad count and two
 * long time values. Equality and hashing cover all four.
 */
package ads3;

public final class InterstitialAdTypeConfig {
    public final boolean isWaitLoadToShow;
    public final int adsPerSession;
    public final long timePerSession;
    public final long timeInterval;

    /**
     * No range checks are made, so zero or negative counts and times are stored unchanged.
     */
    public InterstitialAdTypeConfig(boolean isWaitLoadToShow, int adsPerSession, long timePerSession, long timeInterval) {
        this.isWaitLoadToShow = isWaitLoadToShow;
        this.adsPerSession = adsPerSession;
        this.timePerSession = timePerSession;
        this.timeInterval = timeInterval;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InterstitialAdTypeConfig)) {
            return false;
        }
        InterstitialAdTypeConfig interstitialAdTypeConfig = (InterstitialAdTypeConfig) object;
        if (this.isWaitLoadToShow != interstitialAdTypeConfig.isWaitLoadToShow) {
            return false;
        }
        if (this.adsPerSession != interstitialAdTypeConfig.adsPerSession) {
            return false;
        }
        if (this.timePerSession != interstitialAdTypeConfig.timePerSession) {
            return false;
        }
        return this.timeInterval == interstitialAdTypeConfig.timeInterval;
    }

    @Override
    public final int hashCode() {
        // Worked value: isWaitLoadToShow true, adsPerSession 1 and both times 0 gives
        // ((1*31+1)*31+0)*31+0 = 30752. Long.hashCode XORs the high and low 32 bits of each long.
        return ((((((this.isWaitLoadToShow ? 1 : 0) * 31) + Integer.hashCode(this.adsPerSession)) * 31) + Long.hashCode(this.timePerSession)) * 31) + Long.hashCode(this.timeInterval);
    }

    @Override
    public final String toString() {
        // Prints the four fields in declaration order.
        return "InterstitialAdTypeConfig(isWaitLoadToShow=" + this.isWaitLoadToShow + ", adsPerSession=" + this.adsPerSession + ", timePerSession=" + this.timePerSession + ", timeInterval=" + this.timeInterval + ")";
    }
}
