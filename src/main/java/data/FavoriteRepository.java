/*
 * A SQLite helper for favorites.db with one table of category locks. A row's presence means
 * locked, and getLockStatus answers with the strings "yes" or "no" rather than a boolean.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Favourites and parental locks of categories, per content type and profile. */
public class FavoriteRepository extends SQLiteOpenHelper {

    public FavoriteRepository(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three-part primary key allows one row per category, type and profile, so the same
        // lock cannot be stored twice.
        db.execSQL("CREATE TABLE category_locks (category_id TEXT NOT NULL, type TEXT NOT NULL, profile_id TEXT NOT NULL, PRIMARY KEY (category_id, type, profile_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** "yes" when the profile locked the category for this content type, otherwise "no". */
    public String getLockStatus(String categoryId, String type, String profileId) {
        // SELECT 1 only tests whether a matching row exists; no stored values are read.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM category_locks WHERE category_id = ? AND type = ? AND profile_id = ?",
                new String[]{categoryId, type, profileId})) {
            return cursor.moveToFirst() ? "yes" : "no";
        }
    }
}
