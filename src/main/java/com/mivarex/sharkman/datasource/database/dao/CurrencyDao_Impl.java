/*
 * Keeps currency records in the currency_info table for the CurrencyDao interface, keyed by
 * currency_id. The list and single inserts share one insertion adapter, while delete and update
 * use adapters that match rows on currency_id. The insert and update fill their columns through
 * __bind so that positions 1 to 4 line up. Each write runs in its own transaction, and
 * queryCurrencyList hands back LiveData whose callable maps every row to a new CurrencyEntity.
 */
package com.mivarex.sharkman.datasource.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDao_Impl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  private final EntityDeletionOrUpdateAdapter<CurrencyEntity> __deletionAdapterOfCurrencyEntity;

  private final EntityDeletionOrUpdateAdapter<CurrencyEntity> __updateAdapterOfCurrencyEntity;

  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both inserts use OR REPLACE: a row with the same currency_id is replaced, so the server
    // list can be written again on each refresh.
    this.__insertionAdapterOfCurrencyEntity = new EntityInsertionAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `currency_info` (`currency_id`,`type`,`name`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfCurrencyEntity = new EntityDeletionOrUpdateAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `currency_info` WHERE `currency_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
        // Only currency_id is bound; the other fields of the entity do not affect which row is
        // deleted.
        stmt.bindLong(1, value.getCurrencyId());
      }
    };
    this.__updateAdapterOfCurrencyEntity = new EntityDeletionOrUpdateAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `currency_info` SET `currency_id` = ?,`type` = ?,`name` = ?,`icon` = ? WHERE `currency_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
        __bind(stmt, value);
        // Position 5 is the WHERE key, given the same currency_id as position 1, so the key is
        // unchanged and a missing id updates nothing.
        stmt.bindLong(5, value.getCurrencyId());
      }
    };
  }

  // Positions 1 to 4 in column order; shared by the insert and update adapters.
  private static void __bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
    // There are no null branches here: type is bound as a long, and name and icon go straight to
    // bindString, so callers must supply them non-null.
    stmt.bindLong(1, value.getCurrencyId());
    stmt.bindLong(2, value.getType());
    stmt.bindString(3, value.getName());
    stmt.bindString(4, value.getIcon());
  }

  @Override
  public void insert(final List<CurrencyEntity> currencyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and none of the rows are kept; an empty list writes nothing.
      __insertionAdapterOfCurrencyEntity.insert(currencyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CurrencyEntity currencyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfCurrencyEntity.insertAndReturnId(currencyEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CurrencyEntity... currencyEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows removed over all entities, e.g. 3 entities with 2 stored ids
      // gives 2; calling it with no arguments gives 0.
      _total += __deletionAdapterOfCurrencyEntity.handleMultiple(currencyEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CurrencyEntity currencyEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Under UPDATE OR ABORT, a constraint failure throws and rolls back; otherwise the result is
      // 1 if currency_id exists, 0 if not.
      _total += __updateAdapterOfCurrencyEntity.handle(currencyEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CurrencyEntity>> queryCurrencyList() {
    final String _sql = "SELECT * FROM currency_info";
    // Acquired once for the LiveData and not per run, since call runs again on each invalidation;
    // finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever currency_info is written through this database.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency_info"}, false, new Callable<List<CurrencyEntity>>() {
      @Override
      public List<CurrencyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrencyEntity _item = new CurrencyEntity();
            // currency_id and type are read as int with no NULL handling, and name and icon come
            // back from getString as stored.
            _item.setCurrencyId(_cursor.getInt(_cursorIndexOfCurrencyId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the statement stays for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, as every column is an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
