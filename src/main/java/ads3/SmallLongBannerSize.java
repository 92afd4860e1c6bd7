/*
 * Singleton BannerSize with KEY "small_long"; equality on it is by identity.
 */
package ads3;

public final class SmallLongBannerSize extends BannerSize {
    public static final SmallLongBannerSize INSTANCE = new SmallLongBannerSize();
    public static final String KEY = "small_long";

    private SmallLongBannerSize() {
        super(0);
    }
}
