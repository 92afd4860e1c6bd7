/*
 * Singleton ConfigKey whose KEY string is "banner_ad_config", exposed through INSTANCE.
 */
package remote.config.keys;

public final class BannerAdConfigKey extends ConfigKey {

	public static final String KEY = "banner_ad_config";
	public static final BannerAdConfigKey INSTANCE = new BannerAdConfigKey();

	private BannerAdConfigKey() {
		super(0);
	}
}
