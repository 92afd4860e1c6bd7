/*
 * Singleton AdType for the key "banner", matched by AdTypeCompanion.fromKey.
 */
package ads3;

public final class BannerAdType extends AdType {
    public static final BannerAdType INSTANCE = new BannerAdType();
    public static final String KEY = "banner";

    private BannerAdType() {
        super(0);
    }
}
