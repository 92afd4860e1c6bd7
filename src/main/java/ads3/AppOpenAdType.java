/*
 * Singleton AdType for the key "app_open", matched by AdTypeCompanion.fromKey.
 */
package ads3;

public final class AppOpenAdType extends AdType {
    public static final AppOpenAdType INSTANCE = new AppOpenAdType();
    public static final String KEY = "app_open";

    private AppOpenAdType() {
        super(0);
    }
}
