/*
 * The application's entry point. It records itself as appContext for static helpers such as
 * Methods.initialize, then merges the raw settings resource into the preferences file named by
 * Config.BUNDLE_ID before any screen runs.
 */
package com.synolix.evotv.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import apkukrebrands.xciptv.premier.tottenham.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OTRApp extends Application {
    /**
     * Set at the start of onCreate; it is null before the application is created.
     */
    public static Context appContext;

    /**
     * The shipped settings fill every key that the preferences do not hold yet, so values the app
     * stored later are kept.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        SharedPreferences prefs = getSharedPreferences(Config.BUNDLE_ID, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try (InputStream in = getResources().openRawResource(R.raw.settings)) {
            // Every value is stored as a string; getString turns a number into its text, so 5 is
            // stored as "5".
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!prefs.contains(key)) {
                    editor.putString(key, settings.getString(key));
                }
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed resource stops the app at start rather than letting it run
            // with partial defaults.
            throw new IllegalStateException("unreadable settings", e);
        }
        // commit writes synchronously, so the defaults are on disk before onCreate returns and
        // before any screen reads them.
        editor.commit();
    }
}
