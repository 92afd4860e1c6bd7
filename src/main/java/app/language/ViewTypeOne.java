/*
 * Singleton view type with value 1, the default that LanguageItem's getViewType returns.
 */
package app.language;

public final class ViewTypeOne extends ViewType
{
    public static final ViewTypeOne INSTANCE = new ViewTypeOne();
    public static final int value = 1;

    private ViewTypeOne() {
        super(0);
    }

    @Override
    public int getValue() {
        return value;
    }
}
