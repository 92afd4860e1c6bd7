/*
 * Singleton ConfigKey whose KEY string is "app_open_ad_places", exposed through INSTANCE.
 */
package remote.config.keys;

public final class AppOpenAdPlacesKey extends ConfigKey {

	public static final String KEY = "app_open_ad_places";
	public static final AppOpenAdPlacesKey INSTANCE = new AppOpenAdPlacesKey();

	private AppOpenAdPlacesKey() {
		super(0);
	}
}
