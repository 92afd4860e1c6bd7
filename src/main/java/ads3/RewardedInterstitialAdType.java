/*
 * Singleton AdType for the key "rewarded_interstitial", which fromKey checks after the
 * "interstitial" key.
 */
package ads3;

public final class RewardedInterstitialAdType extends AdType {
    public static final RewardedInterstitialAdType INSTANCE = new RewardedInterstitialAdType();
    public static final String KEY = "rewarded_interstitial";

    private RewardedInterstitialAdType() {
        super(0);
    }
}
