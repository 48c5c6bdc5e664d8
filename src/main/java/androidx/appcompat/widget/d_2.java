package androidx.appcompat.widget;

import preferences.PrefsManager;

/** Outlined by the compiler: appends a stored value and a separator. */
public final class d_2 {

    public static void d(PrefsManager prefs, String key, String defaultValue, StringBuilder builder, String separator) {
        builder.append(prefs.getString(key, defaultValue)).append(separator);
    }
}
