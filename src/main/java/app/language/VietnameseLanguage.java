/*
 * Singleton language entry for code "vi", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class VietnameseLanguage extends LanguageItem
{
    public static final VietnameseLanguage INSTANCE;
    public static final String code = "vi";
    public static final String displayName = "Tiếng Việt";

    static {
        INSTANCE = new VietnameseLanguage();
    }

    private VietnameseLanguage() {
        // LanguageItem ignores this argument and only sets the default view type.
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
}
