/*
 * Singleton ConfigKey whose KEY string is "rewarded_rewardedinter_inter_ad_places"; its private
 * constructor allows only INSTANCE.
 */
package remote.config.keys;

public final class RewardedInterAdPlacesKey extends ConfigKey {

	public static final String KEY = "rewarded_rewardedinter_inter_ad_places";
	public static final RewardedInterAdPlacesKey INSTANCE = new RewardedInterAdPlacesKey();

	private RewardedInterAdPlacesKey() {
		super(0);
	}
}
