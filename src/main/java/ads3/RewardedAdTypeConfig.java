/*
 * Immutable single-flag config for rewarded ads, compared and hashed by that flag alone.
 */
package ads3;

public final class RewardedAdTypeConfig {
    public final boolean isWaitLoadToShow;

    public RewardedAdTypeConfig(boolean isWaitLoadToShow) {
        this.isWaitLoadToShow = isWaitLoadToShow;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RewardedAdTypeConfig)) {
            return false;
        }
        // Equal exactly when both flags match, since there is no other state.
        return this.isWaitLoadToShow == ((RewardedAdTypeConfig) object).isWaitLoadToShow;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, so the two possible values never collide.
        return this.isWaitLoadToShow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "RewardedAdTypeConfig(isWaitLoadToShow=" + this.isWaitLoadToShow + ")";
    }
}
