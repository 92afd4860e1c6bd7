/*
 * View state for an ad that is still loading, keyed by place name, ad type and banner or native
 * size. Equals compares the place name by identity and the other two fields with null-safe equals.
 */
package ads.state;

import ads3.AdType;
import ads3.BannerSize;
import ads3.PlaceName;
import kotlin.jvm.internal.Intrinsics;

public final class Loading extends ViewState {
    public final PlaceName adPlaceName;
    public final AdType adType;
    public final BannerSize bannerNativeSize;

    public Loading(PlaceName adPlaceName, AdType adType, BannerSize bannerNativeSize) {
        super(0);
        this.adPlaceName = adPlaceName;
        this.adType = adType;
        this.bannerNativeSize = bannerNativeSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Loading)) return false;
        Loading that = (Loading) other;
        if (this.adPlaceName != that.adPlaceName) return false;
        if (!Intrinsics.areEqual(this.adType, that.adType)) return false;
        if (!Intrinsics.areEqual(this.bannerNativeSize, that.bannerNativeSize)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (h(place)*31+h(type))*31+h(size), so hashes 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026. A null in any field throws NullPointerException, although equals accepts null type
        // or size.
        int result = adPlaceName.hashCode();
        result = result * 31 + adType.hashCode();
        result = result * 31 + bannerNativeSize.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Loading(adPlaceName=" + adPlaceName + ", adType=" + adType + ", bannerNativeSize=" + bannerNativeSize + ")";
    }
}
