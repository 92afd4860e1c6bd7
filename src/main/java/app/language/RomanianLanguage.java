/*
 * Singleton language entry for code "ro", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class RomanianLanguage extends LanguageItem
{
    public static final RomanianLanguage INSTANCE;
    public static final String code = "ro";
    public static final String displayName = "Română";

    static {
        INSTANCE = new RomanianLanguage();
    }

    private RomanianLanguage() {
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
