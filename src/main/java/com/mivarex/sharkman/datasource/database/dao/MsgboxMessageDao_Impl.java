/*
 * Stores and pages the messages of the msgbox table. insert writes rows through one prepared
 * adapter inside a transaction, and removeAll deletes only the visible rows.
 * loadHistoryMessagesInternal reads one page of visible rows older than a given time.
 * loadHistoryMessages and clear hand this object to the interface's default bodies, and only
 * loadHistoryMessages wraps that call in a transaction.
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

import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgboxMessageDao_Impl implements MsgboxMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MsgboxMessageEntry> __insertionAdapterOfMsgboxMessageEntry;

  // A shared compiled DELETE limited to visible rows, which removeAll reuses through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public MsgboxMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A null id lets AUTOINCREMENT assign one. is_hided is not written, so new rows take its
    // default 0 (visible). createTime is stored in msg_time.
    this.__insertionAdapterOfMsgboxMessageEntry = new EntityInsertionAdapter<MsgboxMessageEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `msgbox` (`id`,`message_id`,`type`,`content`,`file_hash`,`err_warn`,`msg_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgboxMessageEntry value) {
        // Each nullable field left null binds NULL. messageId and createTime are bound as plain
        // numbers on every row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMessageId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getFileHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileHash());
        }
        if (value.getErrWarn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrWarn());
        }
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM msgbox WHERE is_hided = 0";
        return _query;
      }
    };
  }

  // All messages go in one transaction. A constraint conflict makes OR ABORT throw, and
  // endTransaction then rolls back the rows already written in this call.
  @Override
  public void insert(final MsgboxMessageEntry... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgboxMessageEntry.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block after the transaction ends, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Rows with is_hided other than 0 are kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Pair<Boolean, List<MsgboxMessageEntry>> loadHistoryMessages(final int count, final Long syncMsgTime) {
    // @Transaction: the default body runs inside one transaction.
    __db.beginTransaction();
    try {
      // The default body receives this object as the DAO it works on. Its result is returned
      // unchanged once the transaction is marked successful, and an exception skips that mark and
      // rolls back.
      Pair<Boolean, List<MsgboxMessageEntry>> _result = MsgboxMessageDao.DefaultImpls.loadHistoryMessages(MsgboxMessageDao_Impl.this, count, syncMsgTime);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MsgboxMessageEntry> loadHistoryMessagesInternal(final int count, final long syncMsgTime) {
    // Visible messages strictly older than syncMsgTime, newest first, at most count rows.
    final String _sql = "SELECT * FROM msgbox WHERE is_hided = 0 AND msg_time < ? ORDER BY msg_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncMsgTime);
    _argIndex = 2;
    // For example, count 20 and syncMsgTime 1000 bind 1000 at 1 and 20 at 2. The query then
    // returns up to 20 rows with msg_time below 1000, newest first.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once per query, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
      final int _cursorIndexOfErrWarn = CursorUtil.getColumnIndexOrThrow(_cursor, "err_warn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_time");
      final List<MsgboxMessageEntry> _result = new ArrayList<MsgboxMessageEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // messageId has no default, so rows go through the full constructor.
        final MsgboxMessageEntry _item = new MsgboxMessageEntry(
            _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfMessageId),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType),
            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
            _cursor.isNull(_cursorIndexOfFileHash) ? null : _cursor.getString(_cursorIndexOfFileHash),
            _cursor.isNull(_cursorIndexOfErrWarn) ? null : _cursor.getString(_cursorIndexOfErrWarn),
            _cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    // Delegates to the interface's default body and opens no transaction here.
    MsgboxMessageDao.DefaultImpls.clear(this);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
