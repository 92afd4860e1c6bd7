/*
 * Singleton language entry for code "ur". It overrides getViewType with ViewTypeTwo, so
 * LanguageAdapter reports view type 2 for it, not 1.
 */
package app.language;

public final class UrduLanguage extends LanguageItem
{
    public static final UrduLanguage INSTANCE;
    public static final String code = "ur";
    public static final String displayName = "اردو";
    public static final ViewTypeTwo itemViewType;

    static {
        INSTANCE = new UrduLanguage();
        // Set after INSTANCE is constructed, so the constructor must not call getViewType.
        itemViewType = ViewTypeTwo.INSTANCE;
    }

    private UrduLanguage() {
        super(0);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public ViewType getViewType() {
        return itemViewType;
    }
}
