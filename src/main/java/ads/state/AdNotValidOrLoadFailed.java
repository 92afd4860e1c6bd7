/*
 * Immutable event for a place whose ad was not valid or failed to load. Two instances match only
 * when both hold the identical adPlaceName reference, and the hash uses only that field.
 */
package ads.state;

import ads3.PlaceName;

public final class AdNotValidOrLoadFailed extends AdEvent {
    public final PlaceName adPlaceName;

    public AdNotValidOrLoadFailed(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdNotValidOrLoadFailed)) return false;
        AdNotValidOrLoadFailed that = (AdNotValidOrLoadFailed) other;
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
