/*
 * Singleton language entry for code "it", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class ItalianLanguage extends LanguageItem
{
    public static final ItalianLanguage INSTANCE;
    public static final String code = "it";
    public static final String displayName = "Italiano";

    static {
        INSTANCE = new ItalianLanguage();
    }

    private ItalianLanguage() {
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
