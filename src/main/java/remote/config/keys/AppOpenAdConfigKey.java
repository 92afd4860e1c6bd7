/*
 * Singleton ConfigKey whose KEY string is "app_open_ad_config", exposed through INSTANCE.
 */
package remote.config.keys;

public final class AppOpenAdConfigKey extends ConfigKey {

	public static final String KEY = "app_open_ad_config";
	public static final AppOpenAdConfigKey INSTANCE = new AppOpenAdConfigKey();

	private AppOpenAdConfigKey() {
		super(0);
	}
}
