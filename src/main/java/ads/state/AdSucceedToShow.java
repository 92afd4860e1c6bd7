/*
 * Event marking that the ad for a place was shown successfully. Two instances are equal only when
 * they hold the identical adPlaceName reference, and the hash uses that field.
 */
package ads.state;

import ads3.PlaceName;

public final class AdSucceedToShow extends AdEvent {
    public final PlaceName adPlaceName;

    public AdSucceedToShow(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdSucceedToShow)) return false;
        AdSucceedToShow that = (AdSucceedToShow) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when adPlaceName is null.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdSucceedToShow(adPlaceName=" + adPlaceName + ")";
    }
}
