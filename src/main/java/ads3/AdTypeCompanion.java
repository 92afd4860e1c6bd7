/*
 * Maps a key string to one of the AdType singletons by exact, case-sensitive comparison with each
 * subclass KEY, in a fixed order.
 */
package ads3;

import kotlin.jvm.internal.Intrinsics;

public final class AdTypeCompanion {
    private AdTypeCompanion() {
    }

    /**
     * The int is ignored; it only delegates to the private constructor.
     */
    public AdTypeCompanion(int marker) {
        this();
    }

    // Unknown keys map to NoneAdType.
    public static AdType fromKey(String key) {
        // A null key is rejected with an exception before any comparison runs.
        Intrinsics.checkNotNullParameter(key, "key");
        AdType adType;
        // For example "banner" returns BannerAdType.INSTANCE, while "Banner" matches no KEY and
        // falls through to NoneAdType.
        if (Intrinsics.areEqual(key, BannerAdType.KEY)) {
            adType = BannerAdType.INSTANCE;
        } else if (Intrinsics.areEqual(key, NativeAdType.KEY)) {
            adType = NativeAdType.INSTANCE;
        } else if (Intrinsics.areEqual(key, InterstitialAdType.KEY)) {
            adType = InterstitialAdType.INSTANCE;
        } else if (Intrinsics.areEqual(key, RewardedInterstitialAdType.KEY)) {
            adType = RewardedInterstitialAdType.INSTANCE;
         } else if (Intrinsics.areEqual(key, RewardedAdType.KEY)) {
             adType = RewardedAdType.INSTANCE;} else if (Intrinsics.areEqual(key, AppOpenAdType.KEY)) {
            adType = AppOpenAdType.INSTANCE;
        } else {
            adType = NoneAdType.INSTANCE;
        }
        return adType;
    }
}
