/*
 * Abstract base for the language singletons. Each subclass supplies a code and a display name, and
 * getViewType returns ViewTypeOne, value 1, unless a subclass overrides it.
 */
package app.language;

public abstract class LanguageItem
{
    public boolean defaultSelected;
    public final ViewTypeOne defaultViewType;

    private LanguageItem() {
        this.defaultViewType = ViewTypeOne.INSTANCE;
    }

    public LanguageItem(int i) {
        this();
    }

    public abstract String getDisplayName();

    public abstract String getCode();

    public ViewType getViewType() {
        return defaultViewType;
    }
}
