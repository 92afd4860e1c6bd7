/*
 * Describes one typed preference with its key and default, and reads it from the SharedPreferences
 * kept in PreferenceStore. The type code picks the getter: 1 boolean, 2 long, 3 double, anything
 * else string. A stored value of a different type is retried with a related getter.
 */
package ads.bridge;

import android.content.SharedPreferences;

public final class SharedPrefValue {
    public final String key;
    public final Object defaultValue;
    public final int type;

    /**
     * Argument order is type, default, key, unlike the factories below, which take the key first.
     */
    public SharedPrefValue(int type, Object defaultValue, String key) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public static SharedPrefValue ofString(String key, String defaultValue) {
        return new SharedPrefValue(4, defaultValue, key);
    }

    public static SharedPrefValue ofBoolean(String key, boolean defaultValue) {
        return new SharedPrefValue(1, defaultValue, key);
    }

    public final Object getValue() {
        Object value;
        Object obj = this.defaultValue;
        // With no holder set, the default is returned unread, after the fallback reference's value
        // is passed to androidx.activity.f_2.t.
        PreferencesHolder preferencesHolder = (PreferencesHolder) PreferenceStore.holderRef.get();
        if (preferencesHolder == null) {
            androidx.activity.f_2.t(PreferenceStore.fallbackRef.get());
            return obj;
        }
        SharedPreferences sharedPreferences = preferencesHolder.preferences;
        // Shifting to zero-based: ofBoolean's 1 becomes 0, and ofString's 4 becomes 3, which falls
        // to the string branch. The default must match the branch's type (Boolean, Long, Double or
        // String), else the cast throws ClassCastException.
        int i = this.type - 1;
        String str = this.key;
        if (i == 0) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            try {
                value = Boolean.valueOf(sharedPreferences.getBoolean(str, booleanValue));
            } catch (ClassCastException e) {
                // A value stored as a string is parsed by Boolean.valueOf, so anything but "true"
                // in any letter case reads as false.
                value = Boolean.valueOf(sharedPreferences.getString(str, String.valueOf(booleanValue)));
            }
        } else if (i == 1) {
            long longValue = ((Long) obj).longValue();
            try {
                value = Long.valueOf(sharedPreferences.getLong(str, longValue));
            } catch (ClassCastException e) {
                // E.g. a key stored as int 5: getLong throws ClassCastException, getInt returns 5
                // and the result is Long 5; the default is truncated to int for this call.
                value = Long.valueOf(sharedPreferences.getInt(str, (int) longValue));
            }
        } else if (i != 2) {
            return sharedPreferences.getString(str, (String) obj);
        } else {
            Double d = (Double) obj;
            double doubleValue = d.doubleValue();
            try {
                // The stored float is widened to double, so a default of 0.1 comes back as
                // 0.10000000149011612 when the key is absent.
                value = Double.valueOf(sharedPreferences.getFloat(str, (float) doubleValue));
            } catch (ClassCastException e) {
                // A string value is parsed with Double.valueOf, which throws NumberFormatException
                // on non-numeric text.
                return Double.valueOf(sharedPreferences.getString(str, String.valueOf(doubleValue)));
            }
        }
        return value;
    }
}
