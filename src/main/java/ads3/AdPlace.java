/*
 * Abstract base for ad slot settings, read through getters for id, type, place name and three
 * flags.
 */
package ads3;

public abstract class AdPlace {
    private AdPlace() {
    }

    /**
     * Ignores its int and delegates to the private constructor; subclasses call super(0).
     */
    public AdPlace(int marker) {
        this();
    }

    public abstract String getAdId();

    public abstract AdType getAdType();

    public abstract PlaceName getPlaceName();

    public abstract boolean isAutoLoadAfterDismiss();

    public abstract boolean isEnable();

    public abstract boolean isIgnoreInterval();
}
