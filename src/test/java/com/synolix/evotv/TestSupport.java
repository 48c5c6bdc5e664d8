/*
 * Helpers for the Robolectric tests. waitFor alternates idling the main looper with short sleeps
 * until a condition holds. resetLocalBroadcasts clears LocalBroadcastManager's shared instance.
 * cacheChannels writes rows straight into CacheStore's tables.
 */
package com.synolix.evotv;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import data.CacheStore;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: waiting on the main looper, a fresh broadcast bus, and filling the content cache. */
public final class TestSupport {

    /** Runs the main looper until the condition holds; background tasks and Volley deliver there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give the 10 s named in the error. Time spent idling comes
        // on top of that.
        for (int i = 0; i < 1000; i++) {
            // Idling first lets callbacks already posted to the main looper run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /**
     * A new process starts with no local receivers, but Robolectric keeps LocalBroadcastManager's
     * singleton, with the receivers of earlier tests' screens, from one test to the next.
     */
    static void resetLocalBroadcasts() throws ReflectiveOperationException {
        // With the private static mInstance set to null, the next getInstance builds a new manager
        // that has no receivers.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Live channels of list "default" and profile "": id, name, category, number. */
    static void cacheChannels(Context context, String[][] channels) {
        // Inserts go directly into the tables, so these column names must match CacheStore's
        // schema.
        CacheStore cache = new CacheStore(context);
        for (String[] channel : channels) {
            ContentValues values = new ContentValues();
            values.put("list_name", "default");
            // An empty profile id matches the profile "" that StoresTest reads through
            // getLiveStreams.
            values.put("profile_id", "");
            values.put("stream_id", channel[0]);
            values.put("name", channel[1]);
            values.put("category_id", channel[2]);
            values.put("num", channel[3]);
            values.put("stream_type", "live");
            cache.getWritableDatabase().insert("live_streams", null, values);
        }
        ContentValues category = new ContentValues();
        // Only category 5 is named, so any other category id in the channels has no categories
        // row.
        category.put("category_id", "5");
        category.put("category_name", "News");
        cache.getWritableDatabase().insert("categories", null, category);
        cache.close();
    }
}
