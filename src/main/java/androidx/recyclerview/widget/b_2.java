package androidx.recyclerview.widget;

import android.content.SharedPreferences;

/** Outlined by the compiler: appends a stored preference and returns the whole text. */
public final class b_2 {

    public static String d(SharedPreferences prefs, String key, String defaultValue, StringBuilder builder) {
        return builder.append(prefs.getString(key, defaultValue)).toString();
    }
}
