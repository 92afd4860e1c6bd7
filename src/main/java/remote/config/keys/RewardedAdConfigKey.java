/*
 * Singleton ConfigKey whose KEY string is "rewarded_ad_config", exposed through INSTANCE.
 */
package remote.config.keys;

public final class RewardedAdConfigKey extends ConfigKey {

	public static final String KEY = "rewarded_ad_config";
	public static final RewardedAdConfigKey INSTANCE = new RewardedAdConfigKey();

	private RewardedAdConfigKey() {
		super(0);
	}
}
