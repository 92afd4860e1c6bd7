/*
 * Abstract base for banner size variants such as AnchoredBannerSize; the int constructor argument
 * is ignored.
 */
package ads3;

public abstract class BannerSizeVariant {
    public static final BannerSizeVariantCompanion Companion = new BannerSizeVariantCompanion(0);

    private BannerSizeVariant() {
    }

    public BannerSizeVariant(int marker) {
        this();
    }
}
