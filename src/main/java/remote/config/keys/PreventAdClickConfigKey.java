package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class PreventAdClickConfigKey extends ConfigKey {

	public static final String key = "prevent_ad_click_config";
	public static final PreventAdClickConfigKey instance = new PreventAdClickConfigKey();

	private PreventAdClickConfigKey() {
		super(0);
	}
}
