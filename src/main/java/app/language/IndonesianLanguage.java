/*
 * Singleton language entry for code "in", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class IndonesianLanguage extends LanguageItem
{
    public static final IndonesianLanguage INSTANCE;
    public static final String code = "in";
    public static final String displayName = "Bahasa Indonesia";

    static {
        INSTANCE = new IndonesianLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private IndonesianLanguage() {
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
