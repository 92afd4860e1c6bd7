/*
 * Singleton AdType for the key "native", matched by AdTypeCompanion.fromKey.
 */
package ads3;

public final class NativeAdType extends AdType {
    public static final NativeAdType INSTANCE = new NativeAdType();
    public static final String KEY = "native";

    private NativeAdType() {
        super(0);
    }
}
