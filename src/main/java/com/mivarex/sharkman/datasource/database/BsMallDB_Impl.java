/*
 * Defines the Room database over four tables (resource_info, task_info, currency_info, event_info)
 * and the four DAO implementations that read and write them. createOpenHelper gives Room a
 * RoomOpenHelper whose delegate creates, drops, opens and validates that schema at version 7, and
 * Room decides which of these to run when the file is first opened. The invalidation tracker
 * watches the same four tables, so writes through any DAO reach observers of those tables. Each
 * DAO is built on its first request, shares this database object, and is returned again on every
 * later call.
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

import com.mivarex.sharkman.datasource.database.dao.CurrencyDao;
import com.mivarex.sharkman.datasource.database.dao.CurrencyDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.EventDao;
import com.mivarex.sharkman.datasource.database.dao.EventDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.ResourceDao;
import com.mivarex.sharkman.datasource.database.dao.ResourceDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.TaskInfoDao;
import com.mivarex.sharkman.datasource.database.dao.TaskInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BsMallDB_Impl extends BsMallDB {
  /**
   * Volatile so the double-checked getter hands other threads a fully built DAO; it stays null
   * until currencyDao is first called. The three fields below follow the same rule for their own
   * getters.
   */
  private volatile CurrencyDao _currencyDao;

  private volatile TaskInfoDao _taskInfoDao;

  private volatile ResourceDao _resourceDao;

  private volatile EventDao _eventDao;

  /**
   * Room calls this while the database object is built. No SQLite work happens until the helper
   * first opens the file, and at that point the callback chooses to create, migrate or only
   * validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7: the tables as MIGRATION_1_2 to MIGRATION_6_7 leave them, so a fresh file
    // and a migrated one pass the same validation. The DEFAULTs are those the migrations add.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Defaults apply only when an INSERT leaves a column out. Such a row gets currency_id 1,
        // while currency_count, start_time, end_time and resource_bind_id all get 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_info` (`resource_id` INTEGER NOT NULL, `resource_bind_id` INTEGER NOT NULL DEFAULT 0, `resource_type` INTEGER NOT NULL, `version` INTEGER NOT NULL, `action_id` INTEGER, `assets` TEXT, `assets_hash` TEXT, `label` TEXT, `name` TEXT NOT NULL, `tip` TEXT NOT NULL, `description` TEXT NOT NULL, `playbill` TEXT, `cover` TEXT NOT NULL, `apply_image` TEXT, `static_bg` TEXT, `status` INTEGER NOT NULL, `avatar_code` TEXT, `disable_cover` TEXT NOT NULL, `thumbnail` TEXT, `start_time` INTEGER NOT NULL DEFAULT 0, `end_time` INTEGER NOT NULL DEFAULT 0, `assets_local_path` TEXT NOT NULL, `resource_get_time` INTEGER NOT NULL, `currency_id` INTEGER NOT NULL DEFAULT 1, `currency_count` INTEGER NOT NULL DEFAULT 0, `currency_list` TEXT, `video_info` TEXT, PRIMARY KEY(`resource_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`task_id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `progress_type` INTEGER NOT NULL, `total` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `description` TEXT NOT NULL, `package_name` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `url` TEXT, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `cdk` TEXT, `cdk_reward` TEXT, `reward_type` INTEGER NOT NULL, `reward_icon` TEXT NOT NULL DEFAULT '', `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `currency_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_info` (`currency_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`currency_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_info` (`event_id` INTEGER NOT NULL, `label` TEXT NOT NULL, `type` INTEGER NOT NULL, `rank_type` INTEGER NOT NULL DEFAULT 0, `bg` TEXT NOT NULL, `h5_url` TEXT, `title_url` TEXT NOT NULL, `color` TEXT NOT NULL, `rule` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `task_currency_id` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`event_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 keeps the identity hash that RoomOpenHelper checks on every open against the
        // first hash passed to its constructor, and the open fails if they differ. INSERT OR
        // REPLACE lets a rebuild overwrite the old row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2eab95b5a2ef1d0e11ebee4a14ccaf6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `resource_info`");
        _db.execSQL("DROP TABLE IF EXISTS `task_info`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_info`");
        _db.execSQL("DROP TABLE IF EXISTS `event_info`");
        // mCallbacks holds the callbacks added through the database builder and is null when none
        // were added, which is why each of the three loops here tests it first.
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
        // Removes Room's full-text sync triggers before migrations alter tables. This schema
        // declares no full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of resource_info. In each Column the boolean is NOT NULL, the number is
        // the column's place in the primary key (1 for the sole key column, 0 otherwise), and the
        // string is the DEFAULT as SQLite reports it. Changing a default in createAllTables
        // without changing it here therefore fails validation. The capacity 27 is the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsResourceInfo = new HashMap<String, TableInfo.Column>(27);
        _columnsResourceInfo.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("resource_bind_id", new TableInfo.Column("resource_bind_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("resource_type", new TableInfo.Column("resource_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("action_id", new TableInfo.Column("action_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("assets", new TableInfo.Column("assets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("assets_hash", new TableInfo.Column("assets_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("tip", new TableInfo.Column("tip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("playbill", new TableInfo.Column("playbill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("apply_image", new TableInfo.Column("apply_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("static_bg", new TableInfo.Column("static_bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("avatar_code", new TableInfo.Column("avatar_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("disable_cover", new TableInfo.Column("disable_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("assets_local_path", new TableInfo.Column("assets_local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("resource_get_time", new TableInfo.Column("resource_get_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("currency_id", new TableInfo.Column("currency_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("currency_count", new TableInfo.Column("currency_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("currency_list", new TableInfo.Column("currency_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceInfo.put("video_info", new TableInfo.Column("video_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so a file whose table declares any fails the comparison.
        final TableInfo _infoResourceInfo = new TableInfo("resource_info", _columnsResourceInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // A table absent from the file reads back with no columns, so it fails the check as well.
        final TableInfo _existingResourceInfo = TableInfo.read(_db, "resource_info");
        if (! _infoResourceInfo.equals(_existingResourceInfo)) {
          // The text names the table and its entity and prints both shapes, which is what a
          // developer sees when a migration leaves this table in the wrong shape.
          return new RoomOpenHelper.ValidationResult(false, "resource_info(com.mivarex.sharkman.datasource.database.entity.ResourceEntity).\n"
                  + " Expected:\n" + _infoResourceInfo + "\n"
                  + " Found:\n" + _existingResourceInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsTaskInfo.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("progress_type", new TableInfo.Column("progress_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("deeplink", new TableInfo.Column("deeplink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("cdk", new TableInfo.Column("cdk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("cdk_reward", new TableInfo.Column("cdk_reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("reward_type", new TableInfo.Column("reward_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This default keeps its SQL quotes because that is the form in which SQLite reports a
        // text default.
        _columnsTaskInfo.put("reward_icon", new TableInfo.Column("reward_icon", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("currency_id", new TableInfo.Column("currency_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskInfo.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTaskInfo = new TableInfo("task_info", _columnsTaskInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTaskInfo = TableInfo.read(_db, "task_info");
        if (! _infoTaskInfo.equals(_existingTaskInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "task_info(com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity).\n"
                  + " Expected:\n" + _infoTaskInfo + "\n"
                  + " Found:\n" + _existingTaskInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencyInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrencyInfo.put("currency_id", new TableInfo.Column("currency_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCurrencyInfo = new TableInfo("currency_info", _columnsCurrencyInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCurrencyInfo = TableInfo.read(_db, "currency_info");
        if (! _infoCurrencyInfo.equals(_existingCurrencyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "currency_info(com.mivarex.sharkman.datasource.database.entity.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrencyInfo + "\n"
                  + " Found:\n" + _existingCurrencyInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEventInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsEventInfo.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("rank_type", new TableInfo.Column("rank_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("bg", new TableInfo.Column("bg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("h5_url", new TableInfo.Column("h5_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("title_url", new TableInfo.Column("title_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInfo.put("task_currency_id", new TableInfo.Column("task_currency_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEventInfo = new TableInfo("event_info", _columnsEventInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEventInfo = TableInfo.read(_db, "event_info");
        if (! _infoEventInfo.equals(_existingEventInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "event_info(com.mivarex.sharkman.datasource.database.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEventInfo + "\n"
                  + " Found:\n" + _existingEventInfo);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2eab95b5a2ef1d0e11ebee4a14ccaf6f", "4fd69c6df5448d7fd4087530624a4927");
    // configuration.name is the file name set on the builder; a null name makes SQLite keep the
    // database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper can change without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resource_info","task_info","currency_info","event_info");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calls on the main thread are refused unless the builder
    // allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the database, not through the handle, also syncs the
      // invalidation tracker, so observers of the four tables learn of the deletes once it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `resource_info`");
      _db.execSQL("DELETE FROM `task_info`");
      _db.execSQL("DELETE FROM `currency_info`");
      _db.execSQL("DELETE FROM `event_info`");
      // Without this mark endTransaction rolls back, so if any DELETE throws, none of the four
      // tables is cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Moves the write-ahead log into the main file before VACUUM, so the vacuum works on a file
      // that already holds the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already held an outer one,
      // endTransaction leaves it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskInfoDao.class, TaskInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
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
    // With no auto migrations, only migrations registered on the builder, or a destructive
    // fallback, can bring an older file up to version 7. Arrays.asList on an empty array gives a
    // fixed-size empty list.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CurrencyDao currencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      // Locking on this means all four getters share one monitor. The second null test stops two
      // threads that both saw null from each building an instance.
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDao_Impl(this);
        }
        return _currencyDao;
      }
    }
  }

  @Override
  public TaskInfoDao taskInfoDao() {
    if (_taskInfoDao != null) {
      return _taskInfoDao;
    } else {
      synchronized(this) {
        if(_taskInfoDao == null) {
          _taskInfoDao = new TaskInfoDao_Impl(this);
        }
        return _taskInfoDao;
      }
    }
  }

  @Override
  public ResourceDao resourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
