/*
 * Singleton language entry for code "fa". Its getViewType override returns ViewTypeTwo, so the
 * adapter lists it with view type 2 rather than the default 1.
 */
package app.language;

public final class PersianLanguage extends LanguageItem
{
    public static final PersianLanguage INSTANCE;
    public static final String code = "fa";
    public static final String displayName = "فارسی";
    public static final ViewTypeTwo itemViewType;

    static {
        INSTANCE = new PersianLanguage();
        // Assigned after INSTANCE exists, so the constructor must not call getViewType.
        itemViewType = ViewTypeTwo.INSTANCE;
    }

    private PersianLanguage() {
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
