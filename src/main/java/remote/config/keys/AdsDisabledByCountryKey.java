/*
 * Singleton ConfigKey whose KEY string is "ads_disabled_by_country"; its private constructor
 * allows only INSTANCE.
 */
package remote.config.keys;

public final class AdsDisabledByCountryKey extends ConfigKey {

	public static final String KEY = "ads_disabled_by_country";
	public static final AdsDisabledByCountryKey INSTANCE = new AdsDisabledByCountryKey();

	private AdsDisabledByCountryKey() {
		super(0);
	}
}
