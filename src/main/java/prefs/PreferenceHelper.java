package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** Static access to the app's default shared preferences, by context and key. */
public class PreferenceHelper {
    public static final String KEY_PREMIUM = "IsPremium";
    /** Fake-call delay in milliseconds; 0 = call now. Written by the fake-call settings screen. */
    public static final String KEY_COUNT_DOWN_TIMER = "CountDownTimer";

    public static SharedPrefs getInstance(Context context) {
        return SharedPrefs.getInstance(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Whether the user bought the ad-free version; only a completed purchase sets it. */
    public static boolean isPremium(Context context) {
        return getBoolean(context, KEY_PREMIUM, false);
    }

    public static boolean isPremiumUser(Context context) {
        return isPremium(context);
    }

    public static boolean isAdFree(Context context) {
        return isPremium(context);
    }

    /** The chosen fake-call delay in milliseconds (0 = now). */
    public static int getCountDownTimer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_COUNT_DOWN_TIMER, 0);
    }

    public static int getDelay(Context context) {
        return getCountDownTimer(context);
    }

    /** Non-zero when the fake call was started with a delay. */
    public static int getFlag(Context context) {
        return getCountDownTimer(context);
    }
}
