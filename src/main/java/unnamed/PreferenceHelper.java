/*
 * Thin wrapper over one SharedPreferences instance. Reads return false or an empty string when a
 * key is missing. Each put opens its own editor and commits.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes single preference values, each write committed at once. */
public final class PreferenceHelper {
	private final SharedPreferences preferences;

	public PreferenceHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit is synchronous, so the value is stored when the call returns, and the calling
		// thread waits for the write.
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
