/*
 * Singleton BannerSizeVariant that also carries the KEY string "anchored".
 */
package ads3;

public final class AnchoredBannerSize extends BannerSizeVariant {
    public static final AnchoredBannerSize INSTANCE = new AnchoredBannerSize();
    public static final String KEY = "anchored";

    private AnchoredBannerSize() {
        super(0);
    }
}
