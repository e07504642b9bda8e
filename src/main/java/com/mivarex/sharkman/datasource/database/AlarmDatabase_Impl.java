/*
 * Defines and opens a four-table SQLite schema through Room at schema version 4, and hands out
 * lazily created data-access objects. When the database file is opened, RoomOpenHelper calls the
 * delegate below to create, drop, validate or announce the tables, and the delegate forwards those
 * events to any registered callbacks. The invalidation tracker observes the same four tables,
 * clearAllTables empties them, and each DAO getter builds its implementation once per database
 * instance. The table names, column definitions and identity hash must stay consistent across
 * createAllTables, onValidateSchema, createInvalidationTracker and the open-helper constructor, or
 * opening an existing file fails validation.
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

import com.mivarex.sharkman.datasource.database.dao.AlarmAnimationDao;
import com.mivarex.sharkman.datasource.database.dao.AlarmAnimationDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.AlarmAudioDao;
import com.mivarex.sharkman.datasource.database.dao.AlarmAudioDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.AlarmDao;
import com.mivarex.sharkman.datasource.database.dao.AlarmDao_Impl;
import com.mivarex.sharkman.datasource.database.dao.AlarmMotionDao;
import com.mivarex.sharkman.datasource.database.dao.AlarmMotionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract AlarmDatabase; every DAO implementation receives this
 * instance and runs its queries through it.
 */
@SuppressWarnings("unchecked")
public final class AlarmDatabase_Impl extends AlarmDatabase {
  /**
   * Holds the lazily built DAO; volatile so the unlocked null check in getAlarmDao sees a fully
   * constructed object published by another thread. The other three DAO fields below follow the
   * same pattern.
   */
  private volatile AlarmDao _alarmDao;

  private volatile AlarmAnimationDao _alarmAnimationDao;

  private volatile AlarmAudioDao _alarmAudioDao;

  private volatile AlarmMotionDao _alarmMotionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the delegate is the schema version. The first hash string must equal the
    // value that createAllTables writes into room_master_table, because RoomOpenHelper compares
    // the stored hash against it when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The _id column is AUTOINCREMENT, so inserting a row with id 0 or null lets SQLite assign
        // a new, never reused id. Every other column is nullable and defaults to 0 or an empty
        // string, and onValidateSchema expects exactly these defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER DEFAULT 0, `minutes` INTEGER DEFAULT 0, `daysofweek` INTEGER DEFAULT 0, `alarmtime` INTEGER DEFAULT 0, `enabled` INTEGER DEFAULT 0, `vibrate` INTEGER DEFAULT 0, `message` TEXT DEFAULT '', `alert` TEXT DEFAULT '', `type` INTEGER DEFAULT 0, `deleteAfterUse` INTEGER DEFAULT 0, `skiptime` INTEGER DEFAULT 0, `anim_id` INTEGER DEFAULT 0, `type_id` INTEGER DEFAULT 0, `audio_id` INTEGER DEFAULT 0, `audio_type` INTEGER DEFAULT 0)");
        // Unlike alarms, this _id has no AUTOINCREMENT. is_light_bg and avatar_code are NOT NULL
        // with no default, so an insert that omits either of them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_animation` (`_id` INTEGER NOT NULL, `name` TEXT DEFAULT '', `cover` TEXT DEFAULT '', `pre_file` TEXT DEFAULT '', `anim_file` TEXT DEFAULT '', `is_light_bg` INTEGER NOT NULL, `avatar_code` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `animation_audio` (`_id` INTEGER NOT NULL, `name` TEXT DEFAULT '', `local_path` TEXT DEFAULT '', `res` TEXT DEFAULT '', `anim_id` INTEGER DEFAULT 0, `type_id` INTEGER DEFAULT 0, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_motion` (`_id` INTEGER NOT NULL, `name` TEXT DEFAULT '', `pre_file` TEXT DEFAULT '', `audio_path` TEXT DEFAULT '', `motion_id` INTEGER DEFAULT 0, `anim_id` INTEGER DEFAULT 0, PRIMARY KEY(`_id`))");
        // room_master_table stores the schema identity hash. Using INSERT OR REPLACE on the fixed
        // key 42 keeps exactly one row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8f7006515a2ed29b7aaab4e6990aac4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four data tables are dropped; room_master_table stays. Callbacks are told about
        // the destructive migration after the drops, so they see the emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `alarms`");
        _db.execSQL("DROP TABLE IF EXISTS `alarm_animation`");
        _db.execSQL("DROP TABLE IF EXISTS `animation_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `alarm_motion`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Tables already exist by this point because createAllTables runs first; this step only
        // notifies registered callbacks, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // callbacks run, so that code they trigger can reach the open connection.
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
        // Runs before any migration step so that full-text-search sync triggers cannot fire
        // against tables the migration is altering.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one from the file and
      // compares them in the order alarms, alarm_animation, animation_audio, alarm_motion. The
      // first mismatch returns an invalid result whose message shows both the expected and the
      // found description. The Column arguments are name, SQL type, not-null flag, primary-key
      // position (0 when not part of the key) and default-value text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(16);
        // For example, _id is not-null at primary-key position 1 with no default, while hour is
        // nullable, not in the key, and has default "0", matching `DEFAULT 0` in the CREATE
        // statement. Changing only one side makes this comparison fail.
        _columnsAlarms.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("hour", new TableInfo.Column("hour", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("minutes", new TableInfo.Column("minutes", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("daysofweek", new TableInfo.Column("daysofweek", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("alarmtime", new TableInfo.Column("alarmtime", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("message", new TableInfo.Column("message", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("alert", new TableInfo.Column("alert", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("type", new TableInfo.Column("type", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("deleteAfterUse", new TableInfo.Column("deleteAfterUse", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("skiptime", new TableInfo.Column("skiptime", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("anim_id", new TableInfo.Column("anim_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("audio_type", new TableInfo.Column("audio_type", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the existing table must have none either for
        // equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarms = new TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        // Reads the table's current columns, keys and indices from the opened file.
        final TableInfo _existingAlarms = TableInfo.read(_db, "alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "alarms(com.mivarex.sharkman.datasource.database.entity.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        final HashMap<String, TableInfo.Column> _columnsAlarmAnimation = new HashMap<String, TableInfo.Column>(7);
        _columnsAlarmAnimation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmAnimation.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmAnimation.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmAnimation.put("pre_file", new TableInfo.Column("pre_file", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmAnimation.put("anim_file", new TableInfo.Column("anim_file", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Marked not-null with no default, matching the NOT NULL columns in the alarm_animation
        // CREATE statement.
        _columnsAlarmAnimation.put("is_light_bg", new TableInfo.Column("is_light_bg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmAnimation.put("avatar_code", new TableInfo.Column("avatar_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmAnimation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmAnimation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmAnimation = new TableInfo("alarm_animation", _columnsAlarmAnimation, _foreignKeysAlarmAnimation, _indicesAlarmAnimation);
        final TableInfo _existingAlarmAnimation = TableInfo.read(_db, "alarm_animation");
        if (! _infoAlarmAnimation.equals(_existingAlarmAnimation)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm_animation(com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity).\n"
                  + " Expected:\n" + _infoAlarmAnimation + "\n"
                  + " Found:\n" + _existingAlarmAnimation);
        }
        // The animation_audio table backs the audio entity named in the failure message below, not
        // an animation entity.
        final HashMap<String, TableInfo.Column> _columnsAnimationAudio = new HashMap<String, TableInfo.Column>(6);
        _columnsAnimationAudio.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimationAudio.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimationAudio.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimationAudio.put("res", new TableInfo.Column("res", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimationAudio.put("anim_id", new TableInfo.Column("anim_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimationAudio.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimationAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimationAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimationAudio = new TableInfo("animation_audio", _columnsAnimationAudio, _foreignKeysAnimationAudio, _indicesAnimationAudio);
        final TableInfo _existingAnimationAudio = TableInfo.read(_db, "animation_audio");
        if (! _infoAnimationAudio.equals(_existingAnimationAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "animation_audio(com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity).\n"
                  + " Expected:\n" + _infoAnimationAudio + "\n"
                  + " Found:\n" + _existingAnimationAudio);
        }
        // Same pattern for alarm_motion: _id is the sole key column and the rest are nullable with
        // defaults.
        final HashMap<String, TableInfo.Column> _columnsAlarmMotion = new HashMap<String, TableInfo.Column>(6);
        _columnsAlarmMotion.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMotion.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMotion.put("pre_file", new TableInfo.Column("pre_file", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMotion.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMotion.put("motion_id", new TableInfo.Column("motion_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMotion.put("anim_id", new TableInfo.Column("anim_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmMotion = new TableInfo("alarm_motion", _columnsAlarmMotion, _foreignKeysAlarmMotion, _indicesAlarmMotion);
        final TableInfo _existingAlarmMotion = TableInfo.read(_db, "alarm_motion");
        if (! _infoAlarmMotion.equals(_existingAlarmMotion)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm_motion(com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity).\n"
                  + " Expected:\n" + _infoAlarmMotion + "\n"
                  + " Found:\n" + _existingAlarmMotion);
        }
        // Reached only when all four tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8f7006515a2ed29b7aaab4e6990aac4", "3ae0c0fe6acaadf07acfe128dd12a2f0");
    // Uses the configured file name and the callback built above; the configured factory decides
    // which SQLite helper implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are registered, so change notifications cover only the four
    // listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms","alarm_animation","animation_audio","alarm_motion");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, the WAL checkpoint and VACUUM can
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so a failure partway through rolls every table
      // back. room_master_table is not touched, so the schema hash survives.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alarms`");
      _db.execSQL("DELETE FROM `alarm_animation`");
      _db.execSQL("DELETE FROM `animation_audio`");
      _db.execSQL("DELETE FROM `alarm_motion`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing only if setTransactionSuccessful was reached and
      // rolling back otherwise.
      super.endTransaction();
      // The returned cursor is closed at once; the checkpoint is run only for its effect of
      // folding the WAL file back into the main database.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still has an outer
      // transaction open around this method.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so they
    // can be checked when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmAnimationDao.class, AlarmAnimationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmAudioDao.class, AlarmAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmMotionDao.class, AlarmMotionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so upgrades depend on migrations supplied through the
    // configuration.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public AlarmDao getAlarmDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // locked recheck stops two threads from both building a DAO. All four getters lock on this
    // same instance.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public AlarmAnimationDao getAlarmAnimationDao() {
    // Same lazy, once-per-instance creation as getAlarmDao.
    if (_alarmAnimationDao != null) {
      return _alarmAnimationDao;
    } else {
      synchronized(this) {
        if(_alarmAnimationDao == null) {
          _alarmAnimationDao = new AlarmAnimationDao_Impl(this);
        }
        return _alarmAnimationDao;
      }
    }
  }

  @Override
  public AlarmAudioDao getAlarmAudioDao() {
    // Same lazy, once-per-instance creation as getAlarmDao.
    if (_alarmAudioDao != null) {
      return _alarmAudioDao;
    } else {
      synchronized(this) {
        if(_alarmAudioDao == null) {
          _alarmAudioDao = new AlarmAudioDao_Impl(this);
        }
        return _alarmAudioDao;
      }
    }
  }

  @Override
  public AlarmMotionDao getAlarmMotionDao() {
    // Same lazy, once-per-instance creation as getAlarmDao.
    if (_alarmMotionDao != null) {
      return _alarmMotionDao;
    } else {
      synchronized(this) {
        if(_alarmMotionDao == null) {
          _alarmMotionDao = new AlarmMotionDao_Impl(this);
        }
        return _alarmMotionDao;
      }
    }
  }
}
