/*
 * Singleton language entry for code "my", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class BurmeseLanguage extends LanguageItem
{
    public static final BurmeseLanguage INSTANCE;
    public static final String code = "my";
    public static final String displayName = "မြန်မာစာ";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new BurmeseLanguage();
    }

    private BurmeseLanguage() {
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
