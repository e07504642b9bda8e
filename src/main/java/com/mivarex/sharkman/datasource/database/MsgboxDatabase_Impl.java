/*
 * Defines a Room database with one table, msgbox, at schema version 1, together with the message
 * DAO that reads and writes it. The open-helper delegate creates, drops, opens and validates that
 * table with the same bookkeeping as the larger database in this package. The tracker watches
 * msgbox, so DAO observers see its changes. The DAO is built on its first request and reused after
 * that.
 */
package com.mivarex.sharkman.datasource.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.sharkman.datasource.database.dao.MsgboxMessageDao;
import com.mivarex.sharkman.datasource.database.dao.MsgboxMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MsgboxDatabase_Impl extends MsgboxDatabase {
  /**
   * Volatile for the double-checked creation in getMessageDao; it stays null until the first call.
   */
  private volatile MsgboxMessageDao _msgboxMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 means a file already at version 1 is only validated on open, never migrated. With
    // the empty auto-migration list, only builder migrations or a destructive fallback could move
    // a file from another version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per message (DBConfig.TABLE_MSGBOX). createTime is stored in msg_time. is_hided
        // has no entity field: rows are written visible (0), and the DAO's queries skip hidden ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgbox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message_id` INTEGER NOT NULL, `type` INTEGER, `content` TEXT, `file_hash` TEXT, `err_warn` TEXT, `msg_time` INTEGER NOT NULL, `is_hided` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that must match the first hash passed to RoomOpenHelper.
        // If the schema changes without a version bump, the stored and expected hashes differ and
        // the open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '577cb3583c2222fb4ca9303dcfba396a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every message before builder callbacks hear onDestructiveMigration; the table is
        // then created again, empty.
        _db.execSQL("DROP TABLE IF EXISTS `msgbox`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the tracker must be ready before builder callbacks run, so any
        // query a callback makes is observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMsgbox = new HashMap<String, TableInfo.Column>(8);
        // id is nullable here because AUTOINCREMENT fills it: inserting NULL gives the next id,
        // and SQLite never reuses an id even after its row is deleted. For example, after rows 1
        // to 3 are removed, the next insert still gets 4.
        _columnsMsgbox.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("file_hash", new TableInfo.Column("file_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("err_warn", new TableInfo.Column("err_warn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgbox.put("msg_time", new TableInfo.Column("msg_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The file must report DEFAULT 0 for is_hided, or the table fails validation.
        _columnsMsgbox.put("is_hided", new TableInfo.Column("is_hided", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMsgbox = new TableInfo("msgbox", _columnsMsgbox, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMsgbox = TableInfo.read(_db, "msgbox");
        // Any difference in column names, types, nullability, key position or defaults gives a
        // false result, which Room turns into an error carrying this message.
        if (! _infoMsgbox.equals(_existingMsgbox)) {
          return new RoomOpenHelper.ValidationResult(false, "msgbox(com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry).\n"
                  + " Expected:\n" + _infoMsgbox + "\n"
                  + " Found:\n" + _existingMsgbox);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "577cb3583c2222fb4ca9303dcfba396a", "61c8458f224674b12b7189c7dc0d39ec");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // msgbox is the only observed table; sqlite_sequence, which AUTOINCREMENT keeps, is not
    // tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msgbox");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msgbox`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while the caller holds an outer transaction, since VACUUM fails inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MsgboxMessageDao.class, MsgboxMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public MsgboxMessageDao getMessageDao() {
    if (_msgboxMessageDao != null) {
      return _msgboxMessageDao;
    } else {
      synchronized(this) {
        if(_msgboxMessageDao == null) {
          _msgboxMessageDao = new MsgboxMessageDao_Impl(this);
        }
        return _msgboxMessageDao;
      }
    }
  }
}
