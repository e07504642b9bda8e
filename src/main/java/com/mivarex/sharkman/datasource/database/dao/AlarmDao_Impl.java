/*
 * Stores and reads alarms in the alarms table for the AlarmDao interface. Whole-entity writes use
 * three adapters built once in the constructor: an OR IGNORE insert, a delete by _id and a
 * full-row update by _id. The insert and update share __bind so their column positions stay the
 * same. Single-column updates and the two deletes use shared statements acquired and released
 * around each call, and every write runs in its own transaction that commits only after the
 * statement returns. All list reads map rows through __readList, either via __queryList or from
 * the LiveData callable; getAlarmOpenCount reads a single count instead.
 */
package com.mivarex.sharkman.datasource.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.sharkman.datasource.database.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDao_Impl implements AlarmDao {
  // Every method runs against this database; the adapters and shared statements are tied to it in
  // the constructor.
  private final RoomDatabase __db;

  // Insert adapter; its OR IGNORE rule decides what insert returns on an id clash.
  private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;

  // Deletes by _id only; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;

  // Rewrites all sixteen columns of the row whose _id matches the entity.
  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __updateAdapterOfAlarmEntity;

  // Reused statements for single-column writes and deletes; each method acquires one and releases
  // it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSkipTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Clears the whole table, unlike __preparedStmtOfDelete_1, which removes one row by id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE: a clashing _id leaves the stored row as it is and insert returns -1. nullif(?, 0)
    // turns an unset id (0) into NULL, so AUTOINCREMENT assigns the next id.
    this.__insertionAdapterOfAlarmEntity = new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `alarms` (`_id`,`hour`,`minutes`,`daysofweek`,`alarmtime`,`enabled`,`vibrate`,`message`,`alert`,`type`,`deleteAfterUse`,`skiptime`,`anim_id`,`type_id`,`audio_id`,`audio_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarms` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `alarms` SET `_id` = ?,`hour` = ?,`minutes` = ?,`daysofweek` = ?,`alarmtime` = ?,`enabled` = ?,`vibrate` = ?,`message` = ?,`alert` = ?,`type` = ?,`deleteAfterUse` = ?,`skiptime` = ?,`anim_id` = ?,`type_id` = ?,`audio_id` = ?,`audio_type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        __bind(stmt, value);
        // Position 17 fills WHERE `_id` = ? with the same id bound at position 1, so the row keeps
        // its key and a missing id updates nothing.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSkipTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alarms SET skiptime = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alarms SET enabled = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarms";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarms WHERE _id = ?";
        return _query;
      }
    };
  }

  // Positions 1 to 16 in column order; shared by the insert and the update adapter.
  private static void __bind(SupportSQLiteStatement stmt, AlarmEntity value) {
    // _id is bound as a plain long with no null branch; every other number goes through
    // __bindLong, and each string is checked for null.
    stmt.bindLong(1, value.getId());
    __bindLong(stmt, 2, value.getHour());
    __bindLong(stmt, 3, value.getMinutes());
    __bindLong(stmt, 4, value.getDaysofweek());
    __bindLong(stmt, 5, value.getAlarmtime());
    __bindLong(stmt, 6, value.getEnabled());
    __bindLong(stmt, 7, value.getVibrate());
    if (value.getMessage() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getMessage());
    }
    if (value.getAlert() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getAlert());
    }
    __bindLong(stmt, 10, value.getType());
    __bindLong(stmt, 11, value.getDeleteAfterUse());
    __bindLong(stmt, 12, value.getSkiptime());
    __bindLong(stmt, 13, value.getAnimationId());
    __bindLong(stmt, 14, value.getAnimationTypeId());
    __bindLong(stmt, 15, value.getAudioId());
    __bindLong(stmt, 16, value.getAudioType());
  }

  // A null Integer or Long is stored as SQL NULL, not 0.
  private static void __bindLong(SupportSQLiteStatement stmt, int index, Number value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      // Taking Number lets the Integer and Long getters share one path; longValue widens an
      // Integer, e.g. an hour of 7 is bound as 7L.
      stmt.bindLong(index, value.longValue());
    }
  }

  @Override
  public long insert(final AlarmEntity alarmEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction of its own, committed only if insertAndReturnId returns.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarmEntity.insertAndReturnId(alarmEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AlarmEntity alarmEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle reports rows removed: 1 when the id existed, 0 otherwise.
      _total += __deletionAdapterOfAlarmEntity.handle(alarmEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AlarmEntity alarmEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // On a constraint violation UPDATE OR ABORT throws, setTransactionSuccessful is skipped and
      // the transaction rolls back; otherwise the result is 1 if the id exists, 0 if not.
      _total += __updateAdapterOfAlarmEntity.handle(alarmEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSkipTime(final long id, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkipTime.acquire();
    // time goes to position 1 and id to position 2 to follow the SQL placeholders, not the
    // parameter order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSkipTime.release(_stmt);
    }
  }

  @Override
  public int update(final long id, final int enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // enable is stored as given; the reads here treat any value above 0 as enabled, so 2 counts
    // and 0 or -1 do not.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Returns how many alarms were removed, 0 if the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns 0 when no alarm has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AlarmEntity>> getAlarms() {
    // _id is AUTOINCREMENT, so ascending ids are creation order.
    final String _sql = "SELECT * FROM alarms ORDER BY _id ASC";
    // Acquired once per LiveData rather than per run, because call runs again on every
    // invalidation; finalize gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever alarms is written through this database.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alarms"}, false, new Callable<List<AlarmEntity>>() {
      @Override
      public List<AlarmEntity> call() throws Exception {
        // The cursor is closed after each run, while the statement stays bound for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<AlarmEntity> getEnableAlarms() {
    // Rows with enabled NULL are left out, since NULL > 0 is not true in SQL.
    return __queryList("SELECT * FROM alarms WHERE enabled > 0");
  }

  @Override
  public List<AlarmEntity> getAllAlarms() {
    return __queryList("SELECT * FROM alarms");
  }

  @Override
  public AlarmEntity getAlarmById(final long id) {
    final List<AlarmEntity> _list = __queryList("SELECT * FROM alarms WHERE _id = ?", id);
    // Returns null when no alarm has this id.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public Integer getAlarmOpenCount() {
    // count(*) yields one row even on an empty table, e.g. 0 when no alarm is enabled.
    final String _sql = "SELECT count(*) FROM alarms WHERE enabled > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // The null results below cover a cursor with no row or a NULL in column 0.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a SELECT * on alarms; args are bound in order from position 1.
  private List<AlarmEntity> __queryList(final String _sql, final long... args) {
    // Pooled query sized to the argument count; it is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every row; all columns but _id are nullable, and NULL stays null.
  private static List<AlarmEntity> __readList(final Cursor _cursor) {
    // Indices are looked up by name once before the loop, so the mapping holds whatever column
    // order SELECT * returns; a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
    final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
    final int _cursorIndexOfDaysofweek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysofweek");
    final int _cursorIndexOfAlarmtime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmtime");
    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
    final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfDeleteAfterUse = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAfterUse");
    final int _cursorIndexOfSkiptime = CursorUtil.getColumnIndexOrThrow(_cursor, "skiptime");
    final int _cursorIndexOfAnimationId = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_id");
    final int _cursorIndexOfAnimationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
    final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
    final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
    final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final AlarmEntity _item = new AlarmEntity();
      _item.setId(_cursor.getLong(_cursorIndexOfId));
      _item.setHour(_cursor.isNull(_cursorIndexOfHour) ? null : _cursor.getInt(_cursorIndexOfHour));
      _item.setMinutes(_cursor.isNull(_cursorIndexOfMinutes) ? null : _cursor.getInt(_cursorIndexOfMinutes));
      _item.setDaysofweek(_cursor.isNull(_cursorIndexOfDaysofweek) ? null : _cursor.getInt(_cursorIndexOfDaysofweek));
      // alarmtime, skiptime, anim_id, type_id and audio_id are read as long and the other numbers
      // as int, to match the setters.
      _item.setAlarmtime(_cursor.isNull(_cursorIndexOfAlarmtime) ? null : _cursor.getLong(_cursorIndexOfAlarmtime));
      _item.setEnabled(_cursor.isNull(_cursorIndexOfEnabled) ? null : _cursor.getInt(_cursorIndexOfEnabled));
      _item.setVibrate(_cursor.isNull(_cursorIndexOfVibrate) ? null : _cursor.getInt(_cursorIndexOfVibrate));
      _item.setMessage(_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
      _item.setAlert(_cursor.isNull(_cursorIndexOfAlert) ? null : _cursor.getString(_cursorIndexOfAlert));
      _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
      _item.setDeleteAfterUse(_cursor.isNull(_cursorIndexOfDeleteAfterUse) ? null : _cursor.getInt(_cursorIndexOfDeleteAfterUse));
      _item.setSkiptime(_cursor.isNull(_cursorIndexOfSkiptime) ? null : _cursor.getLong(_cursorIndexOfSkiptime));
      _item.setAnimationId(_cursor.isNull(_cursorIndexOfAnimationId) ? null : _cursor.getLong(_cursorIndexOfAnimationId));
      _item.setAnimationTypeId(_cursor.isNull(_cursorIndexOfAnimationTypeId) ? null : _cursor.getLong(_cursorIndexOfAnimationTypeId));
      _item.setAudioId(_cursor.isNull(_cursorIndexOfAudioId) ? null : _cursor.getLong(_cursorIndexOfAudioId));
      _item.setAudioType(_cursor.isNull(_cursorIndexOfAudioType) ? null : _cursor.getInt(_cursorIndexOfAudioType));
      _result.add(_item);
    }
    return _result;
  }

  // No type converters are needed, as every column is bound as a long, a string or NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
