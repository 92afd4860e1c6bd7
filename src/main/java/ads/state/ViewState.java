/*
 * Abstract root of view states; subclasses pass an ignored int.
 */
package ads.state;

public abstract class ViewState {
    private ViewState() { }

    public ViewState(int i) {
        this();
    }
}
