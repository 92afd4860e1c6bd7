/*
 * Show-flow event marking that the ad for a place is on screen. Equality uses reference identity
 * on adPlaceName, and the hash delegates to it.
 */
package ads.state;

import ads3.PlaceName;

public final class AdShowing extends AdShowEvent {
    public final PlaceName adPlaceName;

    public AdShowing(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdShowing)) return false;
        AdShowing that = (AdShowing) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // A null adPlaceName throws NullPointerException here.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdShowing(adPlaceName=" + adPlaceName + ")";
    }
}
