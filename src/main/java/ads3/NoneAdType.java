/*
 * Singleton AdType with no KEY; fromKey returns it for any key it does not match.
 */
package ads3;

public final class NoneAdType extends AdType {
    public static final NoneAdType INSTANCE = new NoneAdType();

    private NoneAdType() {
        super(0);
    }
}
