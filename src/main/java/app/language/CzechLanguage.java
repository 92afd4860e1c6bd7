/*
 * Singleton language entry for code "cs", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class CzechLanguage extends LanguageItem
{
    public static final CzechLanguage INSTANCE;
    public static final String code = "cs";
    public static final String displayName = "Čeština";

    static {
        INSTANCE = new CzechLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private CzechLanguage() {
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
