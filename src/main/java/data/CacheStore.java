/*
 * A SQLite helper for cache.db whose onCreate builds two tables: live_streams, with the list name
 * and profile id followed by STREAM_COLUMNS, and categories. getLiveStreams turns rows into
 * LiveStream objects, and getCategoryName looks up a single name. The schema and the readers both
 * depend on the order of STREAM_COLUMNS, so reordering it shifts which value lands in which
 * LiveStream field.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.LiveStream;

/**
 * The content cache: live channels per list and profile, and the category names. The update
 * screens fill it; the main screen reads it.
 */
public class CacheStore extends SQLiteOpenHelper {
    /** The channel columns, named as the channel maps' keys. */
    public static final String[] STREAM_COLUMNS = {"num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id",
            "added", "category_id", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration"};

    public CacheStore(Context context) {
        // Version 1; onUpgrade does nothing, so raising this number leaves the old tables as they
        // are.
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder columns = new StringBuilder("list_name TEXT NOT NULL, profile_id TEXT NOT NULL");
        for (String column : STREAM_COLUMNS) {
            // Every channel column is text and defaults to "", so a column left out of an insert,
            // such as a missing icon, reads back as "" rather than null.
            columns.append(", ").append(column).append(" TEXT NOT NULL DEFAULT ''");
        }
        db.execSQL("CREATE TABLE live_streams (" + columns + ")");
        // category_id is the primary key, so each category holds at most one name.
        db.execSQL("CREATE TABLE categories (category_id TEXT PRIMARY KEY, category_name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The list's channels of the profile, in channel number order. */
    public ArrayList<LiveStream> getLiveStreams(String listName, String profileId) {
        ArrayList<LiveStream> streams = new ArrayList<>();
        // The try closes the cursor; the database itself stays open with the helper.
        try (Cursor cursor = getReadableDatabase().query("live_streams", STREAM_COLUMNS, "list_name = ? AND profile_id = ?",
                new String[]{listName, profileId}, null, null, "CAST(num AS INTEGER)")) {
            while (cursor.moveToNext()) {
                LiveStream stream = new LiveStream();
                // The indices follow STREAM_COLUMNS, from 0 for num to 11 for tv_archive_duration.
                stream.num = cursor.getString(0);
                stream.name = cursor.getString(1);
                stream.streamType = cursor.getString(2);
                stream.streamId = cursor.getString(3);
                stream.streamIcon = cursor.getString(4);
                stream.epgChannelId = cursor.getString(5);
                stream.added = cursor.getString(6);
                stream.categoryId = cursor.getString(7);
                stream.customSid = cursor.getString(8);
                stream.tvArchive = cursor.getString(9);
                stream.directSource = cursor.getString(10);
                stream.tvArchiveDuration = cursor.getString(11);
                streams.add(stream);
            }
        }
        return streams;
    }

    /** The category's name, or "" when the cache does not know it. */
    public String getCategoryName(String categoryId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT category_name FROM categories WHERE category_id = ?", new String[]{categoryId})) {
            // moveToFirst is false when no row matches, which gives "" rather than null.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
