/*
 * Singleton language entry for code "bn", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class BengaliLanguage extends LanguageItem
{
    public static final BengaliLanguage INSTANCE;
    public static final String code = "bn";
    public static final String displayName = "বাংলা";

    static {
        INSTANCE = new BengaliLanguage();
    }

    private BengaliLanguage() {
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
