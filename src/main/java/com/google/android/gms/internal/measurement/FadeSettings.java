package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * The cutter's fade and speed settings, in the editor activity's own preferences: the fade
 * lengths in ms ("FADE_IN", "FADE_OUT"), the fade spinner positions, the fade flag and the speed
 * index ("set_value_speed", written through the editor).
 */
public final class FadeSettings {
    private static FadeSettings instance;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public FadeSettings(Activity activity) {
        this(activity.getPreferences(Activity.MODE_PRIVATE));
    }

    private FadeSettings(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized FadeSettings getInstance(SharedPreferences prefs) {
        if (instance == null || instance.prefs != prefs) {
            instance = new FadeSettings(prefs);
        }
        return instance;
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public void setFadeInIndex(int index) {
        editor.putInt("positionFadeIn", index).commit();
    }

    public void setFadeOutIndex(int index) {
        editor.putInt("positionFadeOut", index).commit();
    }

    public void setFadeFlag(String flag) {
        editor.putString("AnimFlag", flag).commit();
    }
}
