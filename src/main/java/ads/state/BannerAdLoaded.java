/*
 * View state holding a loaded banner AdView with its place name and BannerAdPlace. Equality checks
 * the view and the placement with null-safe equals and the place name by identity. The hash mixes
 * all three fields in declaration order.
 */
package ads.state;

import ads3.BannerAdPlace;
import ads3.PlaceName;
import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdLoaded extends ViewState {
    public final AdView bannerAd;
    public final PlaceName adPlaceName;
    public final BannerAdPlace bannerAdPlace;

    public BannerAdLoaded(AdView bannerAd, PlaceName adPlaceName, BannerAdPlace bannerAdPlace) {
        super(0);
        this.bannerAd = bannerAd;
        this.adPlaceName = adPlaceName;
        this.bannerAdPlace = bannerAdPlace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BannerAdLoaded)) return false;
        BannerAdLoaded that = (BannerAdLoaded) other;
        if (!Intrinsics.areEqual(this.bannerAd, that.bannerAd)) return false;
        if (this.adPlaceName != that.adPlaceName) return false;
        if (!Intrinsics.areEqual(this.bannerAdPlace, that.bannerAdPlace)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is dereferenced, so any null field throws NullPointerException here, even
        // though equals tolerates nulls in bannerAd and bannerAdPlace. With hashes 1, 2 and 3 the
        // result is (1*31+2)*31+3 = 1026.
        int result = bannerAd.hashCode();
        result = result * 31 + adPlaceName.hashCode();
        result = result * 31 + bannerAdPlace.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "BannerAdLoaded(bannerAd=" + bannerAd + ", adPlaceName=" + adPlaceName + ", bannerAdPlace=" + bannerAdPlace + ")";
    }
}
