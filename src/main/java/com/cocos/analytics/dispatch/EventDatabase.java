/*
 * Keeps one static SQLite connection for every caller, and the class lock makes upload and insert
 * threads take turns. open() reads the context from CAAgent, so init() must have run first. Any
 * failure in open() is logged and leaves the connection null, which isOpen() reports as false. The
 * other methods use the connection directly.
 */
package com.cocos.analytics.dispatch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

/**
 * The events waiting for upload, in SQLite in the app's database folder.
 */
final class EventDatabase {

    private static SQLiteDatabase database = null;

    static synchronized void open() {
        try {
            database = SQLiteDatabase.openOrCreateDatabase(CAAgent.sharedInstance().getContext().getDatabasePath("cocos_analytics.db"), null);
            database.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        } catch (Exception e) {
            Logger.logException(e);
            database = null;
        }
    }

    static synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    static synchronized void insert(String type, byte[] data) {
        database.execSQL("INSERT INTO events (type, data) VALUES (?, ?)", new Object[]{type, data});
    }

    static synchronized long getRecordCount() {
        return DatabaseUtils.queryNumEntries(database, "events");
    }

    /**
     * Every record, oldest first, as id and data.
     */
    static synchronized Cursor queryRecords() {
        return database.rawQuery("SELECT id, data FROM events ORDER BY id", null);
    }

    /**
     * Removes the records up to and including lastId.
     */
    static synchronized void removeRecords(long lastId) {
        // Deleting by id rather than emptying the table keeps rows added after the read: after
        // sending ids 1 to 3, a new row 4 stays.
        database.delete("events", "id <= ?", new String[]{String.valueOf(lastId)});
    }
}
