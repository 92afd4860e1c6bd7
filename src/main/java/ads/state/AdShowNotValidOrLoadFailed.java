/*
 * Show-flow event for a place whose ad was not valid or failed to load. Two instances are equal
 * only when both hold the same adPlaceName reference, and the hash uses that field.
 */
package ads.state;

import ads3.PlaceName;

public final class AdShowNotValidOrLoadFailed extends AdShowEvent {
    public final PlaceName adPlaceName;

    public AdShowNotValidOrLoadFailed(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdShowNotValidOrLoadFailed)) return false;
        AdShowNotValidOrLoadFailed that = (AdShowNotValidOrLoadFailed) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when adPlaceName is null.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdNotValidOrLoadFailed(adPlaceName=" + adPlaceName + ")";
    }
}
