/*
 * Abstract root of idle states; subclasses pass an ignored int.
 */
package ads.state;

public abstract class AdIdleState {
    private AdIdleState() { }

    public AdIdleState(int i) {
        this();
    }
}
