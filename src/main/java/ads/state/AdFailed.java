/*
 * View state recording that the ad for one place failed. It extends ViewState rather than AdEvent,
 * and equality needs the identical adPlaceName reference.
 */
package ads.state;

import ads3.PlaceName;

public final class AdFailed extends ViewState {
    public final PlaceName adPlaceName;

    public AdFailed(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdFailed)) return false;
        AdFailed that = (AdFailed) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when adPlaceName is null.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdFailed(adPlaceName=" + adPlaceName + ")";
    }
}
