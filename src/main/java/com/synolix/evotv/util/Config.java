/*
 * App-wide constants and flags that other classes read statically; the fields that are not final
 * are shared state that any class can change.
 */
package com.synolix.evotv.util;

import org.json.JSONArray;

public final class Config {
    /** Name of the app's preferences file. */
    public static final String BUNDLE_ID = "apkukrebrands.xciptv.premier.tottenham";
    /** "yes" when the login offers the brand's panels. */
    public static String brandedPanels = "yes";
    /** Key shared with the activation API for PayloadCipher. */
    public static final String cryptoKey = "premier-tv-activation-2024";
    public static String buildType = "standard";
    public static String appName = "Premier TV";
    /**
     * A single array for the whole process, so anything added to it stays until the process ends.
     */
    public static JSONArray favList = new JSONArray();
    public static boolean loginCheckEnabled = false;
}
