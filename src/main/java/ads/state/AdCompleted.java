/*
 * Immutable event naming the ad place whose ad completed. Two instances are equal only when they
 * hold the very same adPlaceName reference, and the hash comes from that field alone.
 */
package ads.state;

import ads3.PlaceName;

public final class AdCompleted extends AdEvent {
    public final PlaceName adPlaceName;

    public AdCompleted(PlaceName adPlaceName) {
        super(0);
        this.adPlaceName = adPlaceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdCompleted)) return false;
        AdCompleted that = (AdCompleted) other;
        return this.adPlaceName == that.adPlaceName;
    }

    @Override
    public final int hashCode() {
        // A null adPlaceName throws NullPointerException here.
        return adPlaceName.hashCode();
    }

    @Override
    public final String toString() {
        return "AdCompleted(adPlaceName=" + adPlaceName + ")";
    }
}
