/*
 * Singleton language entry for code "zh", keeping the default view type, value 1.
 */
package app.language;

public final class SimplifiedChineseLanguage extends LanguageItem
{
    public static final SimplifiedChineseLanguage INSTANCE;
    /**
     * Has no region part, unlike "zh-TW", so the differ and the row ids treat the two as separate
     * items.
     */
    public static final String code = "zh";
    public static final String displayName = "简体中文";

    static {
        INSTANCE = new SimplifiedChineseLanguage();
    }

    private SimplifiedChineseLanguage() {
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
