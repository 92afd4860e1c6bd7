/*
 * Singleton ConfigKey whose KEY string is "banner_native_ad_places"; its private constructor
 * allows only INSTANCE.
 */
package remote.config.keys;

public final class BannerNativeAdPlacesKey extends ConfigKey {

	public static final String KEY = "banner_native_ad_places";
	public static final BannerNativeAdPlacesKey INSTANCE = new BannerNativeAdPlacesKey();

	private BannerNativeAdPlacesKey() {
		super(0);
	}
}
