/*
 * Static helpers shared by the screens: toasts, checks on the network and on storage permission,
 * whole-hour differences, service start and stop, and checks that choose between television and
 * touch layouts. initialize must run after OTRApp.onCreate has set appContext, since it opens the
 * preferences file through that context.
 */
package com.synolix.evotv.util;

import android.Manifest;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import java.util.Date;

public final class Methods {
    /**
     * Null until initialize runs; it is the same file that OTRApp fills with the shipped settings.
     */
    public static SharedPreferences sharedPreferences;

    public static void initialize() {
        sharedPreferences = OTRApp.appContext.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
    }

    public static void showMessage(String message, Context context) {
        // A long toast; the message comes first here, while showNotice takes the context first.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showNotice(Context context, String message) {
        // A short toast; the context comes first here, unlike showMessage.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting is not connected, so it also counts as offline.
        return info != null && info.isConnected();
    }

    /** From API 29 apps write their own media without the storage permission. */
    public static boolean hasWritePermission(Context context) {
        return Build.VERSION.SDK_INT >= 29
                || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whole hours from one date to the other; negative when to is earlier. */
    public static int hoursBetween(Date from, Date to) {
        // Integer division drops the remainder toward zero: 90 minutes later gives 1, and 90
        // minutes earlier gives -1.
        return (int) ((to.getTime() - from.getTime()) / 3600000L);
    }

    public static void startService(Context context, Class<?> service) {
        context.startService(new Intent(context, service));
    }

    public static void stopService(Context context, Class<?> service) {
        context.stopService(new Intent(context, service));
    }

    /** Before API 19 there is no immersive mode, so the system bars always show. */
    public static boolean showsSystemBars() {
        return Build.VERSION.SDK_INT < 19;
    }

    /** A television has no use for system bars; phones and tablets keep them. */
    public static boolean allowsSystemBars(Context context) {
        return !isTelevision(context);
    }

    /** The corner shadow suits a touch screen; a television gets the full background. */
    public static boolean useShadowBackground(Context context) {
        return !isTelevision(context);
    }

    private static boolean isTelevision(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Every other mode type, such as normal or car, counts as not a television.
        return manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
