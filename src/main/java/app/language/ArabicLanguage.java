/*
 * Singleton language entry for code "ar". It overrides getViewType to return ViewTypeTwo, so
 * LanguageAdapter reports view type 2 for this item instead of the default 1.
 */
package app.language;

public final class ArabicLanguage extends LanguageItem
{
    public static final ArabicLanguage INSTANCE;
    public static final String code = "ar";
    public static final String displayName = "عربى";
    public static final ViewTypeTwo itemViewType;

    static {
        INSTANCE = new ArabicLanguage();
        // Set only after INSTANCE is built, so the constructor must not call getViewType.
        itemViewType = ViewTypeTwo.INSTANCE;
    }

    private ArabicLanguage() {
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
