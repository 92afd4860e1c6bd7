/*
 * Singleton language entry for code "pt", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class PortugueseLanguage extends LanguageItem
{
    public static final PortugueseLanguage INSTANCE;
    public static final String code = "pt";
    public static final String displayName = "Português";

    static {
        INSTANCE = new PortugueseLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private PortugueseLanguage() {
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
