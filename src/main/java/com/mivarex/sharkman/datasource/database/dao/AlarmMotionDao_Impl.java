/*
 * Reads and writes rows of the alarm_motion table for the AlarmMotionDao interface through one
 * RoomDatabase. insert passes the entity to an insertion adapter built once in the constructor,
 * and delete empties the whole table with a shared statement acquired and released per call, each
 * in its own transaction. The three reads send their SQL and long arguments to __queryList, which
 * maps every row to a new AlarmMotionEntity. getAlarmMotion keeps only the first row and returns
 * null when there is none.
 */
package com.mivarex.sharkman.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmMotionDao_Impl implements AlarmMotionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmMotionEntity> __insertionAdapterOfAlarmMotionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlarmMotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // _id is a plain primary key, stored as the caller sets it; a row with the same id is replaced.
    this.__insertionAdapterOfAlarmMotionEntity = new EntityInsertionAdapter<AlarmMotionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alarm_motion` (`_id`,`name`,`pre_file`,`audio_path`,`motion_id`,`anim_id`) VALUES (?,?,?,?,?,?)";
      }

      // Positions follow the column list: pre_file comes from getPreviewFile, and each nullable
      // field is bound as NULL rather than a default.
      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmMotionEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPreviewFile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewFile());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioPath());
        }
        if (value.getMotionId() == null) {
          stmt.bindNull(5);
        } else {
          // getMotionId is bound with bindLong, while the read below takes motion_id back with
          // getInt.
          stmt.bindLong(5, value.getMotionId());
        }
        if (value.getAnimId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAnimId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_motion";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AlarmMotionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; the commit happens only if this call returns without
      // throwing.
      long _result = __insertionAdapterOfAlarmMotionEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 if the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AlarmMotionEntity getAlarmMotion(final long id) {
    final List<AlarmMotionEntity> _list = __queryList("SELECT * FROM alarm_motion WHERE _id = ?", id);
    // Returns null when no row has this id, otherwise the first row.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<AlarmMotionEntity> getAlarmMotionsByAnim(final long animId) {
    // Returns an empty list, not null, when no motion belongs to animId.
    return __queryList("SELECT * FROM alarm_motion WHERE anim_id = ?", animId);
  }

  @Override
  public List<AlarmMotionEntity> getAlarmMotions() {
    return __queryList("SELECT * FROM alarm_motion");
  }

  // Runs a SELECT * on alarm_motion; args are bound in order from position 1.
  private List<AlarmMotionEntity> __queryList(final String _sql, final long... args) {
    // Pooled query sized to the argument count; the no-argument read binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied; it is closed in the finally block along with the
    // query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name before the loop, so the mapping holds for any column order
      // SELECT * returns; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPreviewFile = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_file");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfMotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_id");
      final int _cursorIndexOfAnimId = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_id");
      final List<AlarmMotionEntity> _result = new ArrayList<AlarmMotionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmMotionEntity _item = new AlarmMotionEntity();
        // _id is read as a plain long; every other column turns NULL into null.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPreviewFile(_cursor.isNull(_cursorIndexOfPreviewFile) ? null : _cursor.getString(_cursorIndexOfPreviewFile));
        _item.setAudioPath(_cursor.isNull(_cursorIndexOfAudioPath) ? null : _cursor.getString(_cursorIndexOfAudioPath));
        _item.setMotionId(_cursor.isNull(_cursorIndexOfMotionId) ? null : _cursor.getInt(_cursorIndexOfMotionId));
        _item.setAnimId(_cursor.isNull(_cursorIndexOfAnimId) ? null : _cursor.getLong(_cursorIndexOfAnimId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, as columns are stored as longs, strings or NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
