/*
 * Singleton language entry for code "uk", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class UkrainianLanguage extends LanguageItem
{
    public static final UkrainianLanguage INSTANCE;
    public static final String code = "uk";
    public static final String displayName = "Український";

    static {
        INSTANCE = new UkrainianLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private UkrainianLanguage() {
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
