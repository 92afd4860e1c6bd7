/*
 * Singleton ConfigKey whose KEY string is "interstitial_ad_config"; its private constructor allows
 * only INSTANCE.
 */
package remote.config.keys;

public final class InterstitialAdConfigKey extends ConfigKey {

	public static final String KEY = "interstitial_ad_config";
	public static final InterstitialAdConfigKey INSTANCE = new InterstitialAdConfigKey();

	private InterstitialAdConfigKey() {
		super(0);
	}
}
