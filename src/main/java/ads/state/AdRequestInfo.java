/*
 * Event wrapping the AdPlace being requested. Unlike the PlaceName-based events, equality uses
 * Intrinsics.areEqual, a null-safe equals call, so two distinct AdPlace objects that are equal
 * count as the same request.
 */
package ads.state;

import ads3.AdPlace;
import kotlin.jvm.internal.Intrinsics;

public final class AdRequestInfo extends AdEvent {
    public final AdPlace adPlace;

    public AdRequestInfo(AdPlace adPlace) {
        super(0);
        this.adPlace = adPlace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdRequestInfo)) return false;
        AdRequestInfo that = (AdRequestInfo) other;
        if (!Intrinsics.areEqual(this.adPlace, that.adPlace)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This dereferences adPlace, so a null adPlace passes equals but throws
        // NullPointerException here.
        return adPlace.hashCode();
    }

    @Override
    public final String toString() {
        return "AdRequestInfo(adPlace=" + adPlace + ")";
    }
}
