/*
 * Abstract base whose shown subclasses are each a single INSTANCE; Companion turns key strings
 * into them.
 */
package ads3;

public abstract class AdType {
    public static final AdTypeCompanion Companion = new AdTypeCompanion(0);

    private AdType() {
    }

    public AdType(int marker) {
        this();
    }
}
