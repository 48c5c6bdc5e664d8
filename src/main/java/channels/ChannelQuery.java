/*
 * Reads the channel rows of the current profile from the content cache and returns each row as a
 * map from column name to value. prepare must run first: it opens the CacheStore that getChannels
 * queries and closes any earlier one. The profile id comes from PrefsHolder's ORT_PROFILE_ID.
 */
package channels;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import data.CacheStore;
import storage.PrefsHolder;

/** Channel lists of the current profile from the content cache, as maps keyed by column. */
public final class ChannelQuery {
    /**
     * Shared by every call; it stays null until prepare runs, and getChannels then throws a
     * NullPointerException.
     */
    private static CacheStore cacheStore;

    public static void prepare(Context context) {
        if (cacheStore != null) {
            cacheStore.close();
        }
        cacheStore = new CacheStore(context);
    }

    /**
     * Category "0" means every category and stream type "all" every type. Channels come in number
     * order, or by name when sortByName is set.
     */
    public static ArrayList<HashMap<String, String>> getChannels(Context context, boolean sortByName, String streamType,
                                                                 String listName, String categoryId) {
        // The filter grows with each narrowing, and args keeps the order of the placeholders:
        // category "5" with type "live" gives four placeholders and args [listName, profile, "5",
        // "live"].
        StringBuilder where = new StringBuilder("list_name = ? AND profile_id = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(listName);
        // An unset profile id gives "", which matches only rows stored with an empty profile id.
        args.add(PrefsHolder.instance().getString("ORT_PROFILE_ID", ""));
        if (!categoryId.equals("0")) {
            where.append(" AND category_id = ?");
            args.add(categoryId);
        }
        if (!streamType.equals("all")) {
            where.append(" AND stream_type = ?");
            args.add(streamType);
        }
        ArrayList<HashMap<String, String>> channels = new ArrayList<>();
        // Number order casts num to an integer, so "10" comes after "9" instead of after "1"; the
        // try closes the cursor.
        try (Cursor cursor = cacheStore.getReadableDatabase().query("live_streams", CacheStore.STREAM_COLUMNS, where.toString(),
                args.toArray(new String[0]), null, null, sortByName ? "name" : "CAST(num AS INTEGER)")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> channel = new HashMap<>();
                for (int i = 0; i < CacheStore.STREAM_COLUMNS.length; i++) {
                    // Cursor column i is STREAM_COLUMNS[i], because the query asked for exactly
                    // those columns in that order.
                    channel.put(CacheStore.STREAM_COLUMNS[i], cursor.getString(i));
                }
                channels.add(channel);
            }
        }
        return channels;
    }
}
