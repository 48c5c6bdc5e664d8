/*
 * Thin wrapper over one named SharedPreferences file. The file is looked up again on each call
 * through the static application context, so the wrapper holds no state, but that context must be
 * set before first use. Writes go through apply, which updates memory at once and persists in the
 * background.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolix.evotv.util.OTRApp;

/**
 * The app's shared settings store, kept in a preferences file of its own beside the app's
 * preferences.
 */
public final class PrefsManager {

    private SharedPreferences prefs() {
        return OTRApp.appContext.getSharedPreferences("ort_settings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** 0 when the key is unset. */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
