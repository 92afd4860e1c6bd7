/*
 * Singleton AdType for the key "rewarded", matched by AdTypeCompanion.fromKey.
 */
package ads3;

public final class RewardedAdType extends AdType {
    public static final RewardedAdType INSTANCE = new RewardedAdType();
    public static final String KEY = "rewarded";

    private RewardedAdType() {
        super(0);
    }
}
