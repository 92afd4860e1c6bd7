package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class AppOpenAdConfigKey extends ConfigKey {

	public static final String key = "app_open_ad_config";
	public static final AppOpenAdConfigKey instance = new AppOpenAdConfigKey();

	private AppOpenAdConfigKey() {
		super(0);
	}
}
