/*
 * Holds one SharedPreferences instance, fixed at construction, for callers to read directly.
 */
package ads.bridge;

import android.content.SharedPreferences;

public final class PreferencesHolder {
	public final SharedPreferences preferences;

	public PreferencesHolder(SharedPreferences preferences) {
		this.preferences = preferences;
	}
}
