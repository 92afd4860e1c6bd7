/*
 * Singleton language entry for code "km", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class KhmerLanguage extends LanguageItem
{
    public static final KhmerLanguage INSTANCE;
    public static final String code = "km";
    public static final String displayName = "ខេមរភាសា";

    static {
        INSTANCE = new KhmerLanguage();
    }

    /**
     * Private, so the static INSTANCE stays the only object of this class.
     */
    private KhmerLanguage() {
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
