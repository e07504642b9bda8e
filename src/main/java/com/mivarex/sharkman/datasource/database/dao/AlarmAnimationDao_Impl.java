/*
 * Implements the alarm-animation DAO over the alarm_animation table. Writes go through one
 * insert-or-replace adapter and one shared delete-all statement, each wrapped in a transaction on
 * the shared database. Every read goes through one helper that binds long arguments, maps each row
 * of a SELECT * to an entity, and frees the cursor and the query afterwards.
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

import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmAnimationDao_Impl implements AlarmAnimationDao {
  // The database that every statement runs on; its transaction methods wrap each write.
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insert; it binds the entity's seven fields in the
  // column order of its INSERT.
  private final EntityInsertionAdapter<AlarmAnimationEntity> __insertionAdapterOfAlarmAnimationEntity;

  // Compiled once and lent out through acquire and release, so repeated deletes reuse the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlarmAnimationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // _id is a plain primary key (no AUTOINCREMENT): the id the caller sets is stored as given,
    // and a row with the same id is replaced.
    this.__insertionAdapterOfAlarmAnimationEntity = new EntityInsertionAdapter<AlarmAnimationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alarm_animation` (`_id`,`name`,`cover`,`pre_file`,`anim_file`,`is_light_bg`,`avatar_code`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmAnimationEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound as SQL NULL, so a null name reads back as null rather
        // than as empty text.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        if (value.getPreviewFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreviewFile());
        }
        if (value.getAnimationFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnimationFile());
        }
        // The two int fields are widened to long for binding and are always written, never as
        // NULL.
        stmt.bindLong(6, value.getLightBg());
        stmt.bindLong(7, value.getAvatarCode());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM alarm_animation";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AlarmAnimationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarmAnimationEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AlarmAnimationEntity getAlarmAnimation(final long id) {
    final List<AlarmAnimationEntity> _list = __queryList("SELECT * FROM alarm_animation WHERE _id = ?", id);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<AlarmAnimationEntity> getAlarmAnimations() {
    return __queryList("SELECT * FROM alarm_animation");
  }

  // IN tests membership, so an animation referenced by several alarm_motion rows still appears
  // only once.
  @Override
  public List<AlarmAnimationEntity> getAlarmMotionAnimations() {
    // An animation has motion when alarm_motion holds a row pointing at it through anim_id.
    return __queryList("SELECT * FROM alarm_animation WHERE _id IN (SELECT anim_id FROM alarm_motion)");
  }

  // Runs a SELECT * on alarm_animation; args are bound in order from position 1.
  private List<AlarmAnimationEntity> __queryList(final String _sql, final long... args) {
    // The query is taken from Room's pool, sized to the argument count, and returned by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    // Binding is 1-based: getAlarmAnimation(5) binds 5 at position 1, while getAlarmAnimations
    // binds nothing.
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is absent, so a table without any one of the seven
      // columns fails the whole query before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPreviewFile = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_file");
      final int _cursorIndexOfAnimationFile = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_file");
      final int _cursorIndexOfLightBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_light_bg");
      final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
      // Sized in advance to the row count the cursor reports.
      final List<AlarmAnimationEntity> _result = new ArrayList<AlarmAnimationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmAnimationEntity _item = new AlarmAnimationEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // The null check keeps a NULL column as null instead of leaving the result to getString.
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setCover(_cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover));
        _item.setPreviewFile(_cursor.isNull(_cursorIndexOfPreviewFile) ? null : _cursor.getString(_cursorIndexOfPreviewFile));
        _item.setAnimationFile(_cursor.isNull(_cursorIndexOfAnimationFile) ? null : _cursor.getString(_cursorIndexOfAnimationFile));
        _item.setLightBg(_cursor.getInt(_cursorIndexOfLightBg));
        _item.setAvatarCode(_cursor.getInt(_cursorIndexOfAvatarCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps happen even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every field maps to a plain SQLite type.
    return Collections.emptyList();
  }
}
