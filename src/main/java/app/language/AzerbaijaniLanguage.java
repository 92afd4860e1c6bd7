/*
 * Singleton language entry for code "az", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class AzerbaijaniLanguage extends LanguageItem
{
    public static final AzerbaijaniLanguage INSTANCE;
    public static final String code = "az";
    public static final String displayName = "Azərbaycan dili";

    static {
        INSTANCE = new AzerbaijaniLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private AzerbaijaniLanguage() {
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
