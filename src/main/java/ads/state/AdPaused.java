/*
 * Single shared paused state; the private constructor blocks other instances.
 */
package ads.state;

public final class AdPaused extends AdIdleState {
    public static final AdPaused INSTANCE = new AdPaused();

    private AdPaused() {
        super(0);
    }
}
