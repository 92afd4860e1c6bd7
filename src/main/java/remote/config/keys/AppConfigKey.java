package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class AppConfigKey extends ConfigKey {

	public static final String key = "app_config";
	public static final AppConfigKey instance = new AppConfigKey();

	private AppConfigKey() {
		super(0);
	}
}
