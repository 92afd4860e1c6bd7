/*
 * Singleton language entry for code "zh-TW", keeping the default view type, value 1.
 */
package app.language;

public final class TraditionalChineseLanguage extends LanguageItem
{
    public static final TraditionalChineseLanguage INSTANCE;
    /**
     * The region suffix keeps this code apart from "zh", because items match by code and row ids
     * hash the code.
     */
    public static final String code = "zh-TW";
    public static final String displayName = "繁体中文";

    static {
        INSTANCE = new TraditionalChineseLanguage();
    }

    private TraditionalChineseLanguage() {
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
