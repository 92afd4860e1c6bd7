/*
 * Singleton ConfigKey whose KEY string is "native_ad_config", exposed through INSTANCE.
 */
package remote.config.keys;

public final class NativeAdConfigKey extends ConfigKey {

	public static final String KEY = "native_ad_config";
	public static final NativeAdConfigKey INSTANCE = new NativeAdConfigKey();

	private NativeAdConfigKey() {
		super(0);
	}
}
