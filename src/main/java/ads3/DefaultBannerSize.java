/*
 * Singleton BannerSizeVariant that, unlike AnchoredBannerSize, defines no KEY.
 */
package ads3;

public final class DefaultBannerSize extends BannerSizeVariant {
    public static final DefaultBannerSize INSTANCE = new DefaultBannerSize();

    private DefaultBannerSize() {
        super(0);
    }
}
