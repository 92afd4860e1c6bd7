/*
 * Stateless companion with no methods; the int constructor argument is ignored.
 */
package ads3;

public final class BannerSizeVariantCompanion {
    private BannerSizeVariantCompanion() {
    }

    public BannerSizeVariantCompanion(int marker) {
        this();
    }
}
