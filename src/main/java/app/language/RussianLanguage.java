/*
 * Singleton language entry for code "ru", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class RussianLanguage extends LanguageItem
{
    public static final RussianLanguage INSTANCE;
    public static final String code = "ru";
    public static final String displayName = "P\u0443\u0441\u0441\u043a\u0438\u0439";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new RussianLanguage();
    }

    private RussianLanguage() {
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
