/*
 * Singleton language entry for code "fr", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class FrenchLanguage extends LanguageItem
{
    public static final FrenchLanguage INSTANCE;
    public static final String code = "fr";
    public static final String displayName = "Français";

    static {
        // Built once in the static block, when the class is first initialized.
        INSTANCE = new FrenchLanguage();
    }

    private FrenchLanguage() {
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
