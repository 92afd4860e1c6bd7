package app.language;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import prefs.PreferenceHelper;

/**
 * The language the user picked on the language screen: its code (such as "en"), kept in the
 * default shared preferences, empty until one is picked; and the app's per-app locale set from it.
 */
public final class LanguageStore {
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    private LanguageStore() {
    }

    public static String getSaved(Context context) {
        return PreferenceHelper.getString(context, KEY_LANGUAGE, "");
    }

    /** Saves the code and makes it the app's locale. */
    public static void save(Context context, String code) {
        PreferenceHelper.putString(context, KEY_LANGUAGE, code);
        apply(code);
    }

    /**
     * Makes the saved language the app's locale again where it was lost (AppCompat keeps per-app
     * locales only from API 33 on); nothing happens before a language is picked.
     */
    public static void applySaved(Activity activity) {
        String code = getSaved(activity);
        if (!code.isEmpty()) {
            apply(code);
        }
    }

    private static void apply(String code) {
        if (!code.equals(AppCompatDelegate.getApplicationLocales().toLanguageTags())) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code));
        }
    }
}
