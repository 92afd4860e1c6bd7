/*
 * Singleton language entry for code "ms", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class MalayLanguage extends LanguageItem
{
    public static final MalayLanguage INSTANCE;
    public static final String code = "ms";
    public static final String displayName = "Bahasa melayu";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new MalayLanguage();
    }

    private MalayLanguage() {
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
