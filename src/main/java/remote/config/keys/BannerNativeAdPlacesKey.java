package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class BannerNativeAdPlacesKey extends ConfigKey {

	public static final String key = "banner_native_ad_places";
	public static final BannerNativeAdPlacesKey instance = new BannerNativeAdPlacesKey();

	private BannerNativeAdPlacesKey() {
		super(0);
	}
}
