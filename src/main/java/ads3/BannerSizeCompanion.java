package ads3;

public final class BannerSizeCompanion {
    private BannerSizeCompanion() {
    }

    /**
     * The marker is ignored; BannerSize builds its Companion with 0.
     */
    public BannerSizeCompanion(int marker) {
        this();
    }
}
