/*
 * Abstract root of ad events; subclasses pass an ignored int.
 */
package ads.state;

public abstract class AdEvent {
    private AdEvent() { }

    public AdEvent(int i) {
        this();
    }
}
