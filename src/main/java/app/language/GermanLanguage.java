/*
 * Singleton language entry for code "de", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class GermanLanguage extends LanguageItem
{
    public static final GermanLanguage INSTANCE;
    public static final String code = "de";
    public static final String displayName = "Deutsche";

    static {
        INSTANCE = new GermanLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private GermanLanguage() {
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
