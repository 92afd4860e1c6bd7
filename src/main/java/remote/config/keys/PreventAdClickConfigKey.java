/*
 * Singleton ConfigKey whose KEY string is "prevent_ad_click_config"; its private constructor
 * allows only INSTANCE.
 */
package remote.config.keys;

public final class PreventAdClickConfigKey extends ConfigKey {

	public static final String KEY = "prevent_ad_click_config";
	public static final PreventAdClickConfigKey INSTANCE = new PreventAdClickConfigKey();

	private PreventAdClickConfigKey() {
		super(0);
	}
}
