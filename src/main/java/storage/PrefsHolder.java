/*
 * One PrefsManager, built at class load and shared by every caller.
 */
package storage;

import preferences.PrefsManager;

public final class PrefsHolder {
    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager instance() {
        return INSTANCE;
    }
}
