/*
 * Maps EventEntity objects to rows of the event_info table and back. The constructor builds the
 * write adapters and the remove-all statement once, and the insert and update adapters share one
 * binding routine. Each public write runs its statement in its own transaction, so a thrown error
 * rolls the whole call back. Reads go through one row reader, either once for a lookup by id or
 * inside an RxJava Observable that runs the query again. deleteEventByIds builds its SQL on every
 * call because its placeholder count follows the size of the id list.
 */
package com.mivarex.sharkman.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.sharkman.datasource.database.entity.EventEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Every statement runs on this database, and each write opens and closes its transaction here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  // One compiled DELETE that removeAll reuses through acquire and release instead of compiling it
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both inserts use OR REPLACE: a row with the same event_id is replaced, so the server
    // list can be written again on each refresh.
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event_info` (`event_id`,`label`,`type`,`rank_type`,`bg`,`h5_url`,`title_url`,`color`,`rule`,`start_time`,`end_time`,`task_currency_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        __bind(stmt, value);
      }
    };
    // Matches on event_id only, so an entity whose other fields differ from the stored row still
    // deletes that row.
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event_info` WHERE `event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getEventId());
      }
    };
    // Binds all twelve columns, then binds event_id again at position 13 for the WHERE clause. For
    // example, an entity with id 7 binds 7 at 1 and at 13, so the key is rewritten to itself.
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `event_info` SET `event_id` = ?,`label` = ?,`type` = ?,`rank_type` = ?,`bg` = ?,`h5_url` = ?,`title_url` = ?,`color` = ?,`rule` = ?,`start_time` = ?,`end_time` = ?,`task_currency_id` = ? WHERE `event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        __bind(stmt, value);
        stmt.bindLong(13, value.getEventId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_info";
        return _query;
      }
    };
  }

  // Positions 1 to 12 in column order; shared by the insert and update adapters. bgColor is
  // stored in the color column.
  private static void __bind(SupportSQLiteStatement stmt, EventEntity value) {
    // The framework's bindString rejects null, so every field bound with it must be set before a
    // write; only h5_url is checked for null here.
    stmt.bindLong(1, value.getEventId());
    stmt.bindString(2, value.getLabel());
    stmt.bindLong(3, value.getType());
    stmt.bindLong(4, value.getRankType());
    stmt.bindString(5, value.getBg());
    if (value.getH5Url() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getH5Url());
    }
    stmt.bindString(7, value.getTitleUrl());
    stmt.bindString(8, value.getBgColor());
    stmt.bindString(9, value.getRule());
    stmt.bindLong(10, value.getStartTime());
    stmt.bindLong(11, value.getEndTime());
    stmt.bindLong(12, value.getTask_currency_id());
  }

  // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back the rows already written in this call.
  @Override
  public void insert(final List<EventEntity> eventList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid that SQLite reports for the written row.
  @Override
  public long insert(final EventEntity eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEventEntity.insertAndReturnId(eventEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, summed over the given entities. An entity whose event_id
  // has no row adds 0, and an empty array returns 0.
  @Override
  public int delete(final EventEntity... eventEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfEventEntity.handleMultiple(eventEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the entity's event_id exists and 0 when none does; no row is
  // inserted in that case.
  @Override
  public int update(final EventEntity eventEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfEventEntity.handle(eventEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is released after the transaction ends, even when the delete throws, so
  // the next call can reuse it.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void deleteEventByIds(final List<Long> eventIds) {
    __db.assertNotSuspendingTransaction();
    // Keeps only the listed events: one placeholder per id, so an empty list deletes every row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event_info WHERE event_id NOT IN (");
    final int _inputSize = eventIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the SQL text depends on the list size. For example, ids [3, 5]
    // give NOT IN (?,?) with 3 bound at 1 and 5 at 2.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : eventIds) {
      // A null id binds NULL, and SQL then makes NOT IN false or unknown for every row, so no row
      // is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventEntity queryByEventId(final long eventId) {
    final String _sql = "SELECT * FROM event_info WHERE event_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction. The cursor is closed before the pooled statement goes back to
    // the pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EventEntity> _list = __readList(_cursor);
      // Returns the first matching row, or null when no event has this id.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<EventEntity>> queryEventListLd() {
    final String _sql = "SELECT * FROM event_info";
    // The statement is acquired once, and every run of the observable's query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits on subscribe and again whenever event_info is written through this database.
    return RxRoom.createObservable(__db, false, new String[]{"event_info"}, new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        // Runs on each emission. Only the cursor is closed here, because the statement must stay
        // bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps every row. All columns but h5_url are NOT NULL.
  private static List<EventEntity> __readList(final Cursor _cursor) {
    // Indices are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws.
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfRankType = CursorUtil.getColumnIndexOrThrow(_cursor, "rank_type");
    final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
    final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_url");
    final int _cursorIndexOfTitleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "title_url");
    final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
    final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
    final int _cursorIndexOfTaskCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_currency_id");
    // getCount only sizes the list; rows are added as moveToNext walks the cursor from the start.
    final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final EventEntity _item = new EventEntity();
      _item.setEventId(_cursor.getLong(_cursorIndexOfEventId));
      _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
      _item.setType(_cursor.getInt(_cursorIndexOfType));
      _item.setRankType(_cursor.getInt(_cursorIndexOfRankType));
      _item.setBg(_cursor.getString(_cursorIndexOfBg));
      _item.setH5Url(_cursor.isNull(_cursorIndexOfH5Url) ? null : _cursor.getString(_cursorIndexOfH5Url));
      _item.setTitleUrl(_cursor.getString(_cursorIndexOfTitleUrl));
      _item.setBgColor(_cursor.getString(_cursorIndexOfBgColor));
      _item.setRule(_cursor.getString(_cursorIndexOfRule));
      _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
      _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
      _item.setTask_currency_id(_cursor.getInt(_cursorIndexOfTaskCurrencyId));
      _result.add(_item);
    }
    return _result;
  }

  // Tells Room that this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
