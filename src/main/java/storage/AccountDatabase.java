/*
 * SQLite store with one table keyed by profile name, so each profile holds at most one row. Values
 * are written and returned exactly as given, with no encryption or decryption here. Callers
 * encrypt before saveAccount and decrypt what getAccount returns. checkAccount and getAccount
 * share the same parameterised lookup by profile.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Account;

/** One saved login per profile name. */
public class AccountDatabase extends SQLiteOpenHelper {

    public AccountDatabase(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, "accounts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // profile is the primary key, which is what lets the replace in saveAccount overwrite a
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE accounts (profile TEXT PRIMARY KEY, username TEXT NOT NULL, password TEXT NOT NULL, url TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database, so a login that follows finds it ready. */
    public void prepare() {
        // The returned handle is discarded; the helper keeps the database open, so later get calls
        // reuse it.
        getWritableDatabase();
    }

    /** "yes" when the profile has a saved account, otherwise "no". */
    public String checkAccount(String profile) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM accounts WHERE profile = ?", new String[]{profile})) {
            // Only the presence of a row matters, and the answer is always "yes" or "no", never
            // null.
            return cursor.moveToFirst() ? "yes" : "no";
        }
    }

    /** The profile's account, or null when it has none. */
    public Account getAccount(String profile) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT username, password, url FROM accounts WHERE profile = ?", new String[]{profile})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Account account = new Account();
            // Title and path both take the profile name, since the table stores no separate title.
            account.title = profile;
            account.path = profile;
            account.username = cursor.getString(0);
            account.password = cursor.getString(1);
            account.url = cursor.getString(2);
            return account;
        }
    }

    /** Inserts the profile's account, or replaces the one it had. */
    public void saveAccount(String profile, String username, String password, String url) {
        ContentValues values = new ContentValues();
        values.put("profile", profile);
        values.put("username", username);
        values.put("password", password);
        values.put("url", url);
        // CONFLICT_REPLACE removes any row with the same profile before inserting. Saving twice
        // under one profile therefore leaves only the latest values.
        getWritableDatabase().insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
