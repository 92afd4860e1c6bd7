/*
 * Singleton language entry for code "th", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class ThaiLanguage extends LanguageItem
{
    public static final ThaiLanguage INSTANCE;
    public static final String code = "th";
    public static final String displayName = "ไทย";

    static {
        INSTANCE = new ThaiLanguage();
    }

    private ThaiLanguage() {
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
