/*
 * Singleton view type with value 2, returned by the Arabic, Persian and Urdu getViewType
 * overrides.
 */
package app.language;

public final class ViewTypeTwo extends ViewType
{
    public static final ViewTypeTwo INSTANCE = new ViewTypeTwo();
    public static final int value = 2;

    private ViewTypeTwo() {
        super(0);
    }

    @Override
    public int getValue() {
        return value;
    }
}
