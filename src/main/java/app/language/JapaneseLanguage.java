/*
 * Singleton language entry for code "ja", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class JapaneseLanguage extends LanguageItem
{
    public static final JapaneseLanguage INSTANCE;
    public static final String code = "ja";
    public static final String displayName = "日本語";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new JapaneseLanguage();
    }

    private JapaneseLanguage() {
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
