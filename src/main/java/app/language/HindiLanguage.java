/*
 * Singleton language entry for code "hi", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class HindiLanguage extends LanguageItem
{
    public static final HindiLanguage INSTANCE;
    public static final String code = "hi";
    public static final String displayName = "हिंदी";

    static {
        INSTANCE = new HindiLanguage();
    }

    private HindiLanguage() {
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
