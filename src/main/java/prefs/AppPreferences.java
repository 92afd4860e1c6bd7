package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * The ad click state kept across launches, in the default shared preferences: whether an ad was
 * clicked, and the click-frequency window (its start in epoch seconds and the clicks counted in it).
 */
public class AppPreferences {
    private final SharedPreferences prefs;

    @Inject
    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean isAdClicked() {
        return prefs.getBoolean("is_ad_clicked", false);
    }

    public void setAdClicked(boolean clicked) {
        prefs.edit().putBoolean("is_ad_clicked", clicked).apply();
    }

    public long getFrequencyTime() {
        return prefs.getLong("ad_click_frequency_time", 0L);
    }

    public void setFrequencyTime(long seconds) {
        prefs.edit().putLong("ad_click_frequency_time", seconds).apply();
    }

    public int getCount() {
        return prefs.getInt("ad_click_frequency_count", 0);
    }

    public void setCount(int count) {
        prefs.edit().putInt("ad_click_frequency_count", count).apply();
    }
}
