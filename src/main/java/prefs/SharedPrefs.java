package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings store: one instance over the default shared preferences. Callers pass the value
 * first and the key second to the int members. The first call with a context makes the instance;
 * later calls may pass null.
 */
public class SharedPrefs {
    private static SharedPrefs instance;
    public final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null || (context != null && instance.prefs != PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()))) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    public static SharedPrefs from(Context context) {
        return getInstance(context);
    }

    public int getInt(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** A list of strings, stored as JSON. */
    public ArrayList<String> getArrayList(String key) {
        String json = prefs.getString(key, null);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setList(String key, List<String> list) {
        prefs.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public List<String> getStringSet(String key) {
        return getArrayList(key);
    }
}
