/*
 * Singleton ConfigKey whose KEY string is "rewarded_interstitial_ad_config"; its private
 * constructor allows only the INSTANCE field.
 */
package remote.config.keys;

public final class RewardedInterstitialAdConfigKey extends ConfigKey {

	public static final String KEY = "rewarded_interstitial_ad_config";
	public static final RewardedInterstitialAdConfigKey INSTANCE = new RewardedInterstitialAdConfigKey();

	private RewardedInterstitialAdConfigKey() {
		super(0);
	}
}
