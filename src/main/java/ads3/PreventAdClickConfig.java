/*
 * Immutable ad-click limits: a maximum click count per session, a session length and a disable
 * duration, all compared and hashed by value.
 */
package ads3;

public final class PreventAdClickConfig {
    public final int maxAdClickPerSession;
    public final long timePerSession;
    public final long timeDisableAdsWhenReachedMaxAdClick;

    /**
     * Values are stored unchecked, so zero or negative limits pass straight through to whatever
     * reads them.
     */
    public PreventAdClickConfig(int maxAdClickPerSession, long timePerSession, long timeDisableAdsWhenReachedMaxAdClick) {
        this.maxAdClickPerSession = maxAdClickPerSession;
        this.timePerSession = timePerSession;
        this.timeDisableAdsWhenReachedMaxAdClick = timeDisableAdsWhenReachedMaxAdClick;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PreventAdClickConfig)) {
            return false;
        }
        PreventAdClickConfig preventAdClickConfig = (PreventAdClickConfig) object;
        if (this.maxAdClickPerSession != preventAdClickConfig.maxAdClickPerSession) {
            return false;
        }
        if (this.timePerSession != preventAdClickConfig.timePerSession) {
            return false;
        }
        return this.timeDisableAdsWhenReachedMaxAdClick == preventAdClickConfig.timeDisableAdsWhenReachedMaxAdClick;
    }

    @Override
    public final int hashCode() {
        // Worked value: maxAdClickPerSession 2 with both longs 0 gives (2*31+0)*31+0 = 1922, since
        // Integer.hashCode returns the int itself.
        return (((Integer.hashCode(this.maxAdClickPerSession) * 31) + Long.hashCode(this.timePerSession)) * 31) + Long.hashCode(this.timeDisableAdsWhenReachedMaxAdClick);
    }

    @Override
    public final String toString() {
        // Prints the three fields in declaration order.
        return "PreventAdClickConfig(maxAdClickPerSession=" + this.maxAdClickPerSession + ", timePerSession=" + this.timePerSession + ", timeDisableAdsWhenReachedMaxAdClick=" + this.timeDisableAdsWhenReachedMaxAdClick + ")";
    }
}
