/*
 * Empty holder class; the int constructor ignores its argument and delegates.
 */
package ads2;

public final class AdsConstants {
    private AdsConstants() {
    }

    public AdsConstants(int i) {
        this();
    }
}
