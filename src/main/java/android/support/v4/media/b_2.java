package android.support.v4.media;

import android.content.SharedPreferences;

/** Outlined by the compiler: stores one string preference. */
public final class b_2 {

    public static void h(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
