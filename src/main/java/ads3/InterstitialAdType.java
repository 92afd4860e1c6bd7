/*
 * Singleton AdType for the key "interstitial", one of the keys fromKey recognises.
 */
package ads3;

public final class InterstitialAdType extends AdType {
    public static final InterstitialAdType INSTANCE = new InterstitialAdType();
    public static final String KEY = "interstitial";

    private InterstitialAdType() {
        super(0);
    }
}
