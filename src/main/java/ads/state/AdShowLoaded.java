/*
 * Show-flow event marking that the ad for a place has loaded. Equality uses reference identity on
 * adPlaceName, and the hash delegates to it.
 */
package ads.state;

import ads3.PlaceName;

public final class AdShowLoaded extends AdShowEvent {
    public final PlaceName adPlaceName;

    public AdShowLoaded(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdShowLoaded)) return false;
        AdShowLoaded that = (AdShowLoaded) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // A null adPlaceName throws NullPointerException here.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdLoaded(adPlaceName=" + adPlaceName + ")";
    }
}
