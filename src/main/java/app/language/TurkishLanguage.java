/*
 * Singleton language entry for code "tr", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class TurkishLanguage extends LanguageItem
{
    public static final TurkishLanguage INSTANCE;
    public static final String code = "tr";
    public static final String displayName = "Türk (Turkish)";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new TurkishLanguage();
    }

    private TurkishLanguage() {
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
