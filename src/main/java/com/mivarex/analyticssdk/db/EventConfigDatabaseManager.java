/*
 * Keeps one process-wide SQLite access point for event configuration. getInstance builds the
 * single manager around a DatabaseHelper, and each public method opens the writable database on
 * first use and stores it in the shared database field. queryEventConfig reads one row of
 * event_configs into an EventConfig, insertRecords writes a batch of rows into any named table
 * inside one transaction, and tableExists checks sqlite_master for a name. Errors are logged or
 * swallowed rather than thrown, so callers get null, false or a rolled-back batch.
 */
package com.mivarex.analyticssdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivarex.analyticssdk.model.EventConfig;
import com.mivarex.analyticssdk.util.Logger;

import java.util.List;

public class EventConfigDatabaseManager {
    private static EventConfigDatabaseManager sInstance;

    private Context mContext;

    public SQLiteDatabase database;

    public DatabaseHelper helper;

    private EventConfigDatabaseManager(Context context) {
        this.mContext = context;

        if(helper == null) {
            helper = new DatabaseHelper(mContext);
        }
    }

    public static EventConfigDatabaseManager getInstance(Context context) {
        if(sInstance == null) {
            synchronized (EventConfigDatabaseManager.class) {
                if(sInstance == null) {
                    // Storing the application context rather than the passed one keeps the
                    // singleton from holding on to an Activity.
                    sInstance = new EventConfigDatabaseManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no row matches or the query throws. If several rows share the event_id,
     * only the first is read.
     */
    public final EventConfig queryEventConfig(long evenId) {
        if(database == null) {
            database = helper.getWritableDatabase();
        }
        EventConfig eventConfig = null;
        Cursor cursor = null;
        try {
            // A null column list selects every column, and the id is bound as text, e.g. 42
            // becomes "42".
            cursor = database.query("event_configs", null, "event_id=?", new String[]{String.valueOf(evenId)}, null, null, null);
            if(cursor != null && cursor.getCount() != 0) {
                // Because getCount is non-zero, moving from before-first lands on the first row.
                cursor.moveToNext();
                eventConfig = new EventConfig();
                eventConfig.eventId = cursor.getLong(cursor.getColumnIndex("event_id"));
                // The flag is stored as an integer, and only the value 1 maps to true.
                eventConfig.ignore = cursor.getInt(cursor.getColumnIndex("ignore")) == 1;
                eventConfig.priority = cursor.getInt(cursor.getColumnIndex("priority"));
            }
        } catch (Exception e) {
            Logger.error("EventConfigDatabaseManager", "getEventEntity Exception: ", e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return eventConfig;
    }

    /**
     * Rows are inserted in list order. If any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the whole batch. A row that insert rejects by returning -1 is
     * simply left out while the rest commit.
     */
    public final void insertRecords(String tableName, List<ContentValues> records) {
        if(database == null) {
            database = helper.getWritableDatabase();
        }
        database.beginTransaction();
        try {
            for(ContentValues values : records) {
                database.insert(tableName, null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error("EventConfigDatabaseManager", "insert common records exception, ", e);
        } finally {
            // Ends the transaction opened above, committing only when it was marked successful.
            database.endTransaction();
        }
    }

    /**
     * Any exception, including one from a null tableName, yields false.
     */
    public final boolean tableExists(String tableName) {
        if(database == null) {
            database = helper.getWritableDatabase();
        }
        Cursor cursor = null;
        boolean result = false;
        try {
            // count(*) always returns exactly one row. The name is matched after trimming, e.g. "
            // users " looks up "users".
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor = database.rawQuery(sql, new String[]{tableName.trim()});
            if(cursor.moveToNext()) {
                int count = cursor.getInt(0);

                if(count > 0) {
                    result = true;
                }
            }
            closeCursor(cursor);
        } catch (Exception e) {
            closeCursor(cursor);
        }

        return result;
    }

    /**
     * Accepts null and already-closed cursors, so both the normal path and the catch path can call
     * it.
     */
    private static void closeCursor(Cursor cursor) {
        if(cursor == null) {
            return;
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }
    }
}
