/*
 * Reads and writes rows of the animation_audio table for the AlarmAudioDao interface, all through
 * the one RoomDatabase passed to the constructor. Both writes run in their own transaction. insert
 * goes through an insertion adapter built once, and delete clears the whole table with a shared
 * statement that is acquired and released per call. Every read funnels into __queryList, which
 * binds its long arguments in order, runs the query and maps each row to a new AlarmAudioEntity.
 * getAlarmAudio keeps the first mapped row or returns null, while the other reads return the full
 * list, which is empty when nothing matches.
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

import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmAudioDao_Impl implements AlarmAudioDao {
  // Shared by every method; it supplies the transactions, the statement pool and the query runner.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmAudioEntity> __insertionAdapterOfAlarmAudioEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlarmAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Rows live in animation_audio. _id is a plain primary key, stored as the caller sets it.
    this.__insertionAdapterOfAlarmAudioEntity = new EntityInsertionAdapter<AlarmAudioEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `animation_audio` (`_id`,`name`,`local_path`,`res`,`anim_id`,`type_id`) VALUES (?,?,?,?,?,?)";
      }

      // Binds positions 1 to 6 in the order of the column list above. Each nullable field becomes
      // SQL NULL rather than a default, while _id is bound with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmAudioEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getRes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRes());
        }
        if (value.getAnimId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAnimId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTypeId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM animation_audio";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AlarmAudioEntity entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction
    // started elsewhere.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarmAudioEntity.insertAndReturnId(entity);
      // Marking success before the return is what lets endTransaction commit; if insertAndReturnId
      // throws, this is skipped and the insert rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out here and given back in the finally block, even when the
    // delete fails, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AlarmAudioEntity getAlarmAudio(final long id) {
    final List<AlarmAudioEntity> _list = __queryList("SELECT * FROM animation_audio WHERE _id = ?", id);
    // Returns null when no row has that id, otherwise the first row of the list.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<AlarmAudioEntity> getAlarmAudios() {
    return __queryList("SELECT * FROM animation_audio");
  }

  @Override
  public List<AlarmAudioEntity> getAppAlarmAudios() {
    // animation_audio has no debug flag, so every stored audio is an app audio.
    return __queryList("SELECT * FROM animation_audio");
  }

  @Override
  public List<AlarmAudioEntity> getAlarmAudiosByAnim(final long animId, final long typeId) {
    // typeId is bound first and animId second to match the placeholder order, which is the reverse
    // of the parameter order; e.g. animId 3 and typeId 1 run as type_id = 1 AND anim_id = 3.
    return __queryList("SELECT * FROM animation_audio WHERE type_id = ? AND anim_id = ?", typeId, animId);
  }

  @Override
  public List<AlarmAudioEntity> getAlarmAudiosByType(final long typeId) {
    return __queryList("SELECT * FROM animation_audio WHERE type_id = ?", typeId);
  }

  // Runs a SELECT * on animation_audio; args are bound in order from position 1.
  private List<AlarmAudioEntity> __queryList(final String _sql, final long... args) {
    // Sized for the number of arguments; the no-argument reads pass none and bind nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, so the mapping holds whatever column order SELECT *
      // returns; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
      final int _cursorIndexOfAnimId = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      // Capacity is taken from the row count so the list need not grow while the cursor is read.
      final List<AlarmAudioEntity> _result = new ArrayList<AlarmAudioEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmAudioEntity _item = new AlarmAudioEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setLocalPath(_cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath));
        _item.setRes(_cursor.isNull(_cursorIndexOfRes) ? null : _cursor.getString(_cursorIndexOfRes));
        _item.setAnimId(_cursor.isNull(_cursorIndexOfAnimId) ? null : _cursor.getLong(_cursorIndexOfAnimId));
        _item.setTypeId(_cursor.isNull(_cursorIndexOfTypeId) ? null : _cursor.getLong(_cursorIndexOfTypeId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, as every column is bound as a long, a string or NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
