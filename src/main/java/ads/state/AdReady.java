/*
 * Single shared ready state; the private constructor blocks other instances.
 */
package ads.state;

public final class AdReady extends AdIdleState {
    public static final AdReady INSTANCE = new AdReady();

    private AdReady() {
        super(0);
    }
}
