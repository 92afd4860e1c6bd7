/*
 * View state holding a loaded NativeAd with its place name and NativeAdPlace. Equality compares
 * the ad and the placement with null-safe equals and the place name by identity. The hash combines
 * all three fields in declaration order.
 */
package ads.state;

import ads3.NativeAdPlace;
import ads3.PlaceName;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoaded extends ViewState {
    public final NativeAd nativeAd;
    public final PlaceName adPlaceName;
    public final NativeAdPlace nativeAdPlace;

    public NativeAdLoaded(NativeAd nativeAd, PlaceName adPlaceName, NativeAdPlace nativeAdPlace) {
        super(0);
        this.nativeAd = nativeAd;
        this.adPlaceName = adPlaceName;
        this.nativeAdPlace = nativeAdPlace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeAdLoaded)) return false;
        NativeAdLoaded that = (NativeAdLoaded) other;
        if (!Intrinsics.areEqual(this.nativeAd, that.nativeAd)) return false;
        if (this.adPlaceName != that.adPlaceName) return false;
        if (!Intrinsics.areEqual(this.nativeAdPlace, that.nativeAdPlace)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field is dereferenced, so a null nativeAd, place name or nativeAdPlace throws
        // NullPointerException here, even though equals tolerates the two null-safe ones. With
        // hashes 1, 2 and 3 the result is 1026.
        int result = nativeAd.hashCode();
        result = result * 31 + adPlaceName.hashCode();
        result = result * 31 + nativeAdPlace.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "NativeAdLoaded(nativeAd=" + nativeAd + ", adPlaceName=" + adPlaceName + ", nativeAdPlace=" + nativeAdPlace + ")";
    }
}
