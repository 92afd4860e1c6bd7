/*
 * Base for view-type singletons whose getValue becomes the adapter's item view type.
 */
package app.language;

public abstract class ViewType
{
    private ViewType() {
    }

    public ViewType(int i) {
        this();
    }

    public abstract int getValue();
}
