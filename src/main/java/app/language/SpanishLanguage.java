/*
 * Singleton language entry for code "es", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class SpanishLanguage extends LanguageItem
{
    public static final SpanishLanguage INSTANCE;
    public static final String code = "es";
    public static final String displayName = "Español";

    static {
        INSTANCE = new SpanishLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private SpanishLanguage() {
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
