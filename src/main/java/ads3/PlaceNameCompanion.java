/*
 * Stateless companion with no methods; its int constructor argument is ignored.
 */
package ads3;

public final class PlaceNameCompanion {
    private PlaceNameCompanion() {
    }

    public PlaceNameCompanion(int marker) {
        this();
    }
}
