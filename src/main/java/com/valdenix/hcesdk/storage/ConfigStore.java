/*
 * Reads and writes string settings in a config table of the card database, one row per name. Each
 * getInstance call opens a new store on the helper's writable database and creates the table if it
 * is missing, so a caller can use a store straight away. get and set work directly on that
 * database, and the other accessors go through them.
 */
package com.valdenix.hcesdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valdenix.hcesdk.db.CardDatabase;

import java.sql.SQLException;
import java.util.Date;

/**
 * The SDK's settings (default card, device id, salt, fingerprint info ...): a key/value table in
 * the card database, so it throws DBNotInitialisedException before that database is set up.
 */
public class ConfigStore {
    private final SQLiteDatabase database;

    private ConfigStore(SQLiteDatabase database) {
        this.database = database;
        // IF NOT EXISTS lets this run on every construction without failing once the table exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS config (name TEXT PRIMARY KEY, value TEXT)");
    }

    public static ConfigStore getInstance() {
        return new ConfigStore(CardDatabase.getInstance().databaseHelper.getWritableDatabase());
    }

    public static ConfigStore getConfig() {
        return getInstance();
    }

    /** The value stored under name, or null. */
    public String get(String name) throws SQLException {
        Cursor cursor = database.query("config", new String[]{"value"}, "name = ?", new String[]{name}, null, null, null);
        try {
            // Only the first row is read; name is the primary key, so there is at most one row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed in finally, so it is released even when reading throws.
            cursor.close();
        }
    }

    public void set(String name, String value) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // CONFLICT_REPLACE replaces an existing row with the same name, so set both adds new
        // settings and overwrites old ones.
        database.insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getValue(String name) throws SQLException {
        return get(name);
    }

    public void setValue(String name, String value) throws SQLException {
        set(name, value);
    }

    /** The fingerprint info stored under name. */
    public String getFingerprint(String name) throws SQLException {
        return get(name);
    }

    /** When the key encryption key was made. */
    public void setKeyDate(Date date) throws SQLException {
        set("KEY_DATE", String.valueOf(date.getTime()));
    }
}
