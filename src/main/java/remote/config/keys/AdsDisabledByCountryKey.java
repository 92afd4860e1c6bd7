package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class AdsDisabledByCountryKey extends ConfigKey {

	public static final String key = "ads_disabled_by_country";
	public static final AdsDisabledByCountryKey instance = new AdsDisabledByCountryKey();

	private AdsDisabledByCountryKey() {
		super(0);
	}
}
