/*
 * Immutable event naming the ad place whose ad finished loading. Equality uses reference identity
 * (==) on adPlaceName, not equals.
 */
package ads.state;

import ads3.PlaceName;

public final class AdLoaded extends AdEvent {
    public final PlaceName adPlaceName;

    public AdLoaded(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdLoaded)) return false;
        AdLoaded that = (AdLoaded) other;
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
