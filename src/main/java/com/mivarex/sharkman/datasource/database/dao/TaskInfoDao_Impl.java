/*
 * Maps TaskInfoEntity objects to the twenty columns of task_info and back. The package-name list
 * goes through a TypeConverter held in a field, which is why binding and reading are instance
 * methods here. The list insert aborts on a duplicate key, while the single insert replaces the
 * stored row; update and delete match on task_id. Lookups by id and the unfinished count read
 * directly, while the two list queries return RxJava Singles that run the query once per
 * subscription.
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

import com.mivarex.sharkman.datasource.database.TypeConverter;
import com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInfoDao_Impl implements TaskInfoDao {
  private final RoomDatabase __db;

  // The OR ABORT adapter, used only by the list insert.
  private final EntityInsertionAdapter<TaskInfoEntity> __insertionAdapterOfTaskInfoEntity;

  // The OR REPLACE adapter, used only by the single-entity insert.
  private final EntityInsertionAdapter<TaskInfoEntity> __insertionAdapterOfTaskInfoEntity_1;

  // packageNames is stored as JSON text in package_name, as ResourceDao_Impl does for its lists.
  private final TypeConverter __typeConverter = new TypeConverter();

  private final EntityDeletionOrUpdateAdapter<TaskInfoEntity> __deletionAdapterOfTaskInfoEntity;

  private final EntityDeletionOrUpdateAdapter<TaskInfoEntity> __updateAdapterOfTaskInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public TaskInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT, for the list insert: a duplicate task_id fails the statement and the whole list is
    // rolled back.
    this.__insertionAdapterOfTaskInfoEntity = new EntityInsertionAdapter<TaskInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `task_info` (`task_id`,`event_id`,`title`,`progress_type`,`total`,`progress`,`description`,`package_name`,`deeplink`,`url`,`status`,`type`,`cdk`,`cdk_reward`,`reward_type`,`reward_icon`,`start_time`,`end_time`,`currency_id`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInfoEntity value) {
        __bind(stmt, value);
      }
    };
    // A stored row with the same task_id is replaced instead of making the insert fail.
    this.__insertionAdapterOfTaskInfoEntity_1 = new EntityInsertionAdapter<TaskInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_info` (`task_id`,`event_id`,`title`,`progress_type`,`total`,`progress`,`description`,`package_name`,`deeplink`,`url`,`status`,`type`,`cdk`,`cdk_reward`,`reward_type`,`reward_icon`,`start_time`,`end_time`,`currency_id`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInfoEntity value) {
        __bind(stmt, value);
      }
    };
    // Matches on task_id only, so the other fields of the entity play no part in the delete.
    this.__deletionAdapterOfTaskInfoEntity = new EntityDeletionOrUpdateAdapter<TaskInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task_info` WHERE `task_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInfoEntity value) {
        stmt.bindLong(1, value.getTaskId());
      }
    };
    // Binds all twenty columns, then binds task_id again at position 21 for the WHERE clause. For
    // example, a task with id 12 binds 12 at 1 and at 21.
    this.__updateAdapterOfTaskInfoEntity = new EntityDeletionOrUpdateAdapter<TaskInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `task_info` SET `task_id` = ?,`event_id` = ?,`title` = ?,`progress_type` = ?,`total` = ?,`progress` = ?,`description` = ?,`package_name` = ?,`deeplink` = ?,`url` = ?,`status` = ?,`type` = ?,`cdk` = ?,`cdk_reward` = ?,`reward_type` = ?,`reward_icon` = ?,`start_time` = ?,`end_time` = ?,`currency_id` = ?,`count` = ? WHERE `task_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInfoEntity value) {
        __bind(stmt, value);
        stmt.bindLong(21, value.getTaskId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_info";
        return _query;
      }
    };
  }

  // Positions 1 to 20 in column order; shared by the insert and update adapters. taskType is
  // stored in type and currencyCount in count.
  private void __bind(SupportSQLiteStatement stmt, TaskInfoEntity value) {
    // This is an instance method because position 8 needs the converter field.
    stmt.bindLong(1, value.getTaskId());
    stmt.bindLong(2, value.getEventId());
    stmt.bindString(3, value.getTitle());
    stmt.bindLong(4, value.getProgressType());
    stmt.bindLong(5, value.getTotal());
    stmt.bindLong(6, value.getProgress());
    stmt.bindString(7, value.getDescription());
    // The list is stored as the converter's string. The framework's bindString rejects null, so
    // the converter must return text here, just as the other bindString getters must not return
    // null.
    stmt.bindString(8, __typeConverter.fromArrayList(value.getPackageNames()));
    stmt.bindString(9, value.getDeeplink());
    if (value.getUrl() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getUrl());
    }
    stmt.bindLong(11, value.getStatus());
    stmt.bindLong(12, value.getTaskType());
    if (value.getCdk() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getCdk());
    }
    if (value.getCdkReward() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getCdkReward());
    }
    stmt.bindLong(15, value.getRewardType());
    stmt.bindString(16, value.getRewardIcon());
    stmt.bindLong(17, value.getStartTime());
    stmt.bindLong(18, value.getEndTime());
    stmt.bindLong(19, value.getCurrencyId());
    stmt.bindLong(20, value.getCurrencyCount());
  }

  // Returns one rowid per entity, in list order; for example, three tasks give a three-element
  // array.
  @Override
  public long[] insert(final List<TaskInfoEntity> taskInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTaskInfoEntity.insertAndReturnIdsArray(taskInfoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the OR REPLACE adapter, so an existing task_id is overwritten here where the list insert
  // would fail.
  @Override
  public long insert(final TaskInfoEntity taskInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTaskInfoEntity_1.insertAndReturnId(taskInfoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total of rows removed. A task_id with no row adds 0, and an empty array returns 0.
  @Override
  public int delete(final TaskInfoEntity... taskInfoEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfTaskInfoEntity.handleMultiple(taskInfoEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the entity's task_id exists and 0 otherwise; a missing row is not
  // inserted.
  @Override
  public int update(final TaskInfoEntity taskInfoEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfTaskInfoEntity.handle(taskInfoEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row. The shared statement goes back for reuse in the finally block, after the
  // transaction ends.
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
  public Single<List<TaskInfoEntity>> queryAllTask() {
    // task_info is cleared and refilled from the server list, so every stored row is current.
    final String _sql = "SELECT * FROM task_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read until the Single is subscribed.
    return __createSingle(_statement);
  }

  @Override
  public Single<List<TaskInfoEntity>> queryTaskListById(final long event) {
    // The tasks of one event.
    final String _sql = "SELECT * FROM task_info WHERE event_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, event 4 binds 4, and the Single emits its tasks, or an empty list when it has
    // none.
    _statement.bindLong(_argIndex, event);
    return __createSingle(_statement);
  }

  @Override
  public TaskInfoEntity queryTaskById(final long taskId) {
    final String _sql = "SELECT * FROM task_info WHERE task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskInfoEntity> _list = __readList(_cursor);
      // Returns the first matching row, or null when no task has this id.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnFinishCount(final ArrayList<Integer> taskIds) {
    // Counts the listed tasks whose progress is below their target (total).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(*) FROM task_info WHERE progress < total AND task_id IN (");
    final int _inputSize = taskIds.size();
    // For example, ids [1, 2, 3] give IN (?,?,?). If task 1 has progress 2 of total 5 and task 3
    // has 5 of 5, only task 1 counts, and the result is 1. An empty list gives IN (), which SQLite
    // accepts and which matches nothing, so the result is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, so the argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : taskIds) {
      // A null id binds NULL, which never matches IN, so it adds nothing to the count.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 fallback only covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One read per subscription; the statement is released when the Single is collected.
  private Single<List<TaskInfoEntity>> __createSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<TaskInfoEntity>>() {
      @Override
      public List<TaskInfoEntity> call() throws Exception {
        // The query runs on the thread that subscribes. Only the cursor is closed here, and the
        // statement stays bound until the Single is collected.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // __readList returns an empty list rather than null when nothing matches.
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

  // Maps every row. url, cdk and cdk_reward are the only nullable columns.
  private List<TaskInfoEntity> __readList(final Cursor _cursor) {
    // Indices are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws.
    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfProgressType = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_type");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
    final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfCdk = CursorUtil.getColumnIndexOrThrow(_cursor, "cdk");
    final int _cursorIndexOfCdkReward = CursorUtil.getColumnIndexOrThrow(_cursor, "cdk_reward");
    final int _cursorIndexOfRewardType = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_type");
    final int _cursorIndexOfRewardIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_icon");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
    final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
    final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
    // getCount only sizes the list; rows are appended as moveToNext walks the cursor.
    final List<TaskInfoEntity> _result = new ArrayList<TaskInfoEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final TaskInfoEntity _item = new TaskInfoEntity();
      _item.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
      _item.setEventId(_cursor.getLong(_cursorIndexOfEventId));
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
      _item.setProgressType(_cursor.getInt(_cursorIndexOfProgressType));
      _item.setTotal(_cursor.getInt(_cursorIndexOfTotal));
      _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
      _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
      // The stored text is turned back into the list by the same converter that wrote it in
      // __bind.
      _item.setPackageNames(__typeConverter.toArrayList(_cursor.getString(_cursorIndexOfPackageNames)));
      _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
      _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
      _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      _item.setTaskType(_cursor.getInt(_cursorIndexOfTaskType));
      _item.setCdk(_cursor.isNull(_cursorIndexOfCdk) ? null : _cursor.getString(_cursorIndexOfCdk));
      _item.setCdkReward(_cursor.isNull(_cursorIndexOfCdkReward) ? null : _cursor.getString(_cursorIndexOfCdkReward));
      _item.setRewardType(_cursor.getInt(_cursorIndexOfRewardType));
      _item.setRewardIcon(_cursor.getString(_cursorIndexOfRewardIcon));
      _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
      _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
      _item.setCurrencyId(_cursor.getInt(_cursorIndexOfCurrencyId));
      _item.setCurrencyCount(_cursor.getInt(_cursorIndexOfCurrencyCount));
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
