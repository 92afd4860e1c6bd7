/*
 * Stateless class; its int constructor ignores the argument and delegates privately.
 */
package ads2;

public final class AdsUtils {
    private AdsUtils() {
    }

    public AdsUtils(int i) {
        this();
    }
}
