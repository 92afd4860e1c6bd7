/*
 * Singleton language entry for code "hu", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class HungarianLanguage extends LanguageItem
{
    public static final HungarianLanguage INSTANCE;
    public static final String code = "hu";
    public static final String displayName = "magyar nyelv";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new HungarianLanguage();
    }

    private HungarianLanguage() {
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
