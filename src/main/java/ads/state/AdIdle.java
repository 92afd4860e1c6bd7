/*
 * Single shared idle state; the private constructor blocks other instances.
 */
package ads.state;

public final class AdIdle extends AdIdleState {
    public static final AdIdle INSTANCE = new AdIdle();

    private AdIdle() {
        super(0);
    }
}
