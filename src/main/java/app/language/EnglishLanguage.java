/*
 * Singleton language entry for code "en", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class EnglishLanguage extends LanguageItem
{
    public static final EnglishLanguage INSTANCE;
    public static final String code = "en";
    public static final String displayName = "English";

    static {
        INSTANCE = new EnglishLanguage();
    }

    private EnglishLanguage() {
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
