/*
 * Abstract root of show events; subclasses pass an ignored int.
 */
package ads.state;

public abstract class AdShowEvent {
    private AdShowEvent() { }

    public AdShowEvent(int i) {
        this();
    }
}
