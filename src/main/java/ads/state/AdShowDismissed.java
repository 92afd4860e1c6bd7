/*
 * Show-flow event marking that the ad for a place was dismissed. Two instances are equal only when
 * they share the identical adPlaceName reference, and the hash uses only that field.
 */
package ads.state;

import ads3.PlaceName;

public final class AdShowDismissed extends AdShowEvent {
    public final PlaceName adPlaceName;

    public AdShowDismissed(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdShowDismissed)) return false;
        AdShowDismissed that = (AdShowDismissed) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when adPlaceName is null.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdDismissed(adPlaceName=" + adPlaceName + ")";
    }
}
