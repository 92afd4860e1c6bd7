/*
 * Singleton ConfigKey whose KEY string is "app_config", exposed through INSTANCE.
 */
package remote.config.keys;

public final class AppConfigKey extends ConfigKey {

	public static final String KEY = "app_config";
	public static final AppConfigKey INSTANCE = new AppConfigKey();

	private AppConfigKey() {
		super(0);
	}
}
