/*
 * Abstract base for banner sizes; the int constructor argument is ignored.
 */
package ads3;

public abstract class BannerSize {
    public static final BannerSizeCompanion Companion = new BannerSizeCompanion(0);

    private BannerSize() {
    }

    public BannerSize(int marker) {
        this();
    }
}
