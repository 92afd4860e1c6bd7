/*
 * Singleton language entry for code "ko", keeping LanguageItem's default view type, value 1.
 */
package app.language;

public final class KoreanLanguage extends LanguageItem
{
    public static final KoreanLanguage INSTANCE;
    public static final String code = "ko";
    public static final String displayName = "한국어";

    static {
        INSTANCE = new KoreanLanguage();
    }

    private KoreanLanguage() {
        // LanguageItem ignores this argument and only sets the default view type.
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
