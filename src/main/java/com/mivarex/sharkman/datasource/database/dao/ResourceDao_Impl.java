/*
 * Stores and reads ResourceEntity rows in the SQLite table resource_info through Room, mapping
 * each entity's 27 properties onto 27 columns and back. The constructor creates an insertion
 * adapter, a delete adapter, an update adapter and two reusable delete statements, all bound to
 * one RoomDatabase. Each write method wraps its work in a begin, mark-successful, end transaction.
 * Each read method binds its arguments into a pooled RoomSQLiteQuery, walks the cursor and
 * rebuilds entities column by column, sending list, currency and video fields through a single
 * TypeConverter. Observable readers re-run their query whenever resource_info changes, and several
 * interface methods just pass this object on to ResourceDao.DefaultImpls.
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
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ResourceDao with fixed SQL strings, so every column name quoted below must match the
 * resource_info schema. The insert column list, the update SET list and the cursor reads must stay
 * in the same order. The annotation silences unchecked and deprecation warnings for the whole
 * class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // The database passed in by the caller. The constructor binds every adapter and shared statement
  // to it, and every method below opens, marks and ends its transactions on this same object.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its bind logic. Both insert overloads use it, so a
  // change to the column list or to the bind order takes effect for single and batch inserts
  // alike.
  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity;

  // One converter instance shared by both bind methods and every reader. The text that its
  // from-methods write for the playbill, apply_image, static_bg, currency_list and video_info
  // columns is therefore parsed back by the matching to-methods of the same object.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Deletes rows by resource_id alone. The delete method passes whole entities, but only their id
  // is bound.
  private final EntityDeletionOrUpdateAdapter<ResourceEntity> __deletionAdapterOfResourceEntity;

  // Rewrites all 27 columns of the row whose resource_id equals the entity's. Both update and
  // updateResourceEntity go through this one adapter.
  private final EntityDeletionOrUpdateAdapter<ResourceEntity> __updateAdapterOfResourceEntity;

  // A reusable statement for clearing the whole table. acquire hands out the cached compiled
  // statement, or a fresh one if another caller is still holding it. Every acquire must be paired
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // A reusable statement with a single placeholder for the resource type. Because it is shared,
  // its argument must be bound after acquire and before executing, never cached between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResourceByType;

  // Only builds the helper objects, each tied to __db. The SQL text each one returns from
  // createQuery is what gets compiled when a method below acquires the statement.
  public ResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceEntity = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a row that breaks a uniqueness or primary-key constraint
        // deletes the existing row and inserts the new one, so the insert overwrites every column
        // instead of failing. The 27 quoted columns are in the order the bind method below fills
        // placeholders 1 to 27.
        return "INSERT OR REPLACE INTO `resource_info` (`resource_id`,`resource_bind_id`,`resource_type`,`version`,`action_id`,`assets`,`assets_hash`,`label`,`name`,`tip`,`description`,`playbill`,`cover`,`apply_image`,`static_bg`,`status`,`avatar_code`,`disable_cover`,`thumbnail`,`start_time`,`end_time`,`assets_local_path`,`resource_get_time`,`currency_id`,`currency_count`,`currency_list`,`video_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceEntity value) {
        // Placeholder indices are 1-based and follow the column list above: resource_id is 1 and
        // video_info is 27. Properties bound with bindLong and no null check are always stored as
        // numbers. Only the nullable properties get the null-or-value branch.
        stmt.bindLong(1, value.getResourceId());
        stmt.bindLong(2, value.getResourceBindId());
        stmt.bindLong(3, value.getResourceType());
        stmt.bindLong(4, value.getVersion());
        // action_id is the one numeric property with a null check, matching a nullable Long. A
        // missing value is stored as SQL NULL rather than 0, and the readers turn it back into
        // null through isNull.
        if (value.getActionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getActionId());
        }
        if (value.getAssets() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssets());
        }
        // The AssetsMd5 property is written to the assets_hash column. The readers use the same
        // pairing through _cursorIndexOfAssetsMd5, so renaming the column or the property means
        // changing both sides.
        if (value.getAssetsMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssetsMd5());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabel());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getTip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTip());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        final String _tmp;
        // List properties are first turned into a string by the converter. A null result is bound
        // as SQL NULL and any other result as text. The same pattern fills placeholders 14 and 15
        // for apply_image and static_bg.
        _tmp = __typeConverter.fromArrayList(value.getPlaybill());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getCover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCover());
        }
        final String _tmp_1;
        _tmp_1 = __typeConverter.fromArrayList(value.getApplyImage());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.fromArrayList(value.getStaticBg());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // status is bound as a plain number. queryUnlockList and the unlock version and count
        // queries select rows where this column equals 1.
        stmt.bindLong(16, value.getStatus());
        if (value.getAvatarCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatarCode());
        }
        if (value.getDisableCover() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisableCover());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnail());
        }
        // start_time, end_time and, further down, resource_get_time are bound as longs with no
        // null branch, so a row written here always has a number in these three columns.
        stmt.bindLong(20, value.getStartTime());
        stmt.bindLong(21, value.getEndTime());
        if (value.getAssetsLocalPath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAssetsLocalPath());
        }
        stmt.bindLong(23, value.getResourceGetTime());
        stmt.bindLong(24, value.getCurrencyId());
        stmt.bindLong(25, value.getCurrencyCount());
        final String _tmp_3;
        // The currency list goes through its own converter method rather than fromArrayList. Its
        // result is bound into placeholder 26, with null becoming SQL NULL.
        _tmp_3 = __typeConverter.fromCurrencyInfoList(value.getCurrencyList());
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_3);
        }
        final String _tmp_4;
        // video_info is the last placeholder, 27. Adding a column means extending the SQL list
        // above and appending a bind here with the next index.
        _tmp_4 = __typeConverter.fromVideoInfo(value.getVideoInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
      }
    };
    // The delete helper's bind method fills only one placeholder. handleMultiple in delete runs it
    // once per entity.
    this.__deletionAdapterOfResourceEntity = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on resource_id only, so deleting an entity removes every row with that id
        // regardless of its resource_type.
        return "DELETE FROM `resource_info` WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceEntity value) {
        stmt.bindLong(1, value.getResourceId());
      }
    };
    // The update helper, shared by update and updateResourceEntity. handle returns how many rows
    // the statement changed.
    this.__updateAdapterOfResourceEntity = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values would collide with another row's unique key, SQLite
        // deletes that other row so this update can go through. The 28th placeholder is the WHERE
        // key.
        return "UPDATE OR REPLACE `resource_info` SET `resource_id` = ?,`resource_bind_id` = ?,`resource_type` = ?,`version` = ?,`action_id` = ?,`assets` = ?,`assets_hash` = ?,`label` = ?,`name` = ?,`tip` = ?,`description` = ?,`playbill` = ?,`cover` = ?,`apply_image` = ?,`static_bg` = ?,`status` = ?,`avatar_code` = ?,`disable_cover` = ?,`thumbnail` = ?,`start_time` = ?,`end_time` = ?,`assets_local_path` = ?,`resource_get_time` = ?,`currency_id` = ?,`currency_count` = ?,`currency_list` = ?,`video_info` = ? WHERE `resource_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceEntity value) {
        // Placeholders 1 to 27 must mirror the insert bind one for one. If a column were bound
        // differently here, the same entity would be stored one way on insert and another way on
        // update.
        stmt.bindLong(1, value.getResourceId());
        stmt.bindLong(2, value.getResourceBindId());
        stmt.bindLong(3, value.getResourceType());
        stmt.bindLong(4, value.getVersion());
        if (value.getActionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getActionId());
        }
        if (value.getAssets() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssets());
        }
        if (value.getAssetsMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssetsMd5());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabel());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getTip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTip());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        // The converters run again on every update, so each list column is re-encoded and replaced
        // in full. A single list item cannot be changed without rewriting the whole column.
        final String _tmp;
        _tmp = __typeConverter.fromArrayList(value.getPlaybill());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getCover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCover());
        }
        final String _tmp_1;
        _tmp_1 = __typeConverter.fromArrayList(value.getApplyImage());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.fromArrayList(value.getStaticBg());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        stmt.bindLong(16, value.getStatus());
        if (value.getAvatarCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatarCode());
        }
        if (value.getDisableCover() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisableCover());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnail());
        }
        stmt.bindLong(20, value.getStartTime());
        stmt.bindLong(21, value.getEndTime());
        if (value.getAssetsLocalPath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAssetsLocalPath());
        }
        stmt.bindLong(23, value.getResourceGetTime());
        stmt.bindLong(24, value.getCurrencyId());
        stmt.bindLong(25, value.getCurrencyCount());
        final String _tmp_3;
        _tmp_3 = __typeConverter.fromCurrencyInfoList(value.getCurrencyList());
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __typeConverter.fromVideoInfo(value.getVideoInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        // The WHERE key is the entity's own resource_id, the same value bound to placeholder 1, so
        // an update never changes a row's id. An entity with id 42 rewrites row 42 and keeps id
        // 42. An id with no row changes nothing, and handle reports 0.
        stmt.bindLong(28, value.getResourceId());
      }
    };
    // A DELETE with no WHERE clause, so removeAll clears rows of every resource type.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resource_info";
        return _query;
      }
    };
    // Deletes every row of one resource type, whatever its status. The single placeholder is
    // filled by deleteResourceByType.
    this.__preparedStmtOfDeleteResourceByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resource_info WHERE resource_type = ?";
        return _query;
      }
    };
  }

  // Returns the rowid of the inserted row. On Android, executeInsert reports -1 when the insert
  // fails without throwing.
  @Override
  public long insert(final ResourceEntity resourceEntity) {
    // Checks that the call is not made from inside a suspending transaction before this method
    // blocks on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfResourceEntity.insertAndReturnId(resourceEntity);
      // Marking the transaction successful before endTransaction is what commits it. If
      // insertAndReturnId throws, this line is skipped and endTransaction in the finally block
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so an exception on any element also rolls back the
  // elements written before it. The result has one rowid per element in list order, and an empty
  // list gives an empty array.
  @Override
  public long[] insert(final List<ResourceEntity> resourceEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfResourceEntity.insertAndReturnIdsArray(resourceEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by its resource_id inside one transaction and returns the total
  // number of rows removed. Passing no entities returns 0 without deleting anything.
  @Override
  public int delete(final ResourceEntity... resourceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per entity and adds up the affected-row counts. Two
      // entities sharing an id count only once, because the second delete finds no row.
      _total += __deletionAdapterOfResourceEntity.handleMultiple(resourceEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with the entity's resource_id exists,
  // otherwise 0. Callers can use the 0 to fall back to an insert.
  @Override
  public int update(final ResourceEntity resourceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfResourceEntity.handle(resourceEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same UPDATE as update but discards the changed-row count, so the caller cannot tell
  // whether any row matched.
  @Override
  public void updateResourceEntity(final ResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfResourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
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

  // Removes all rows of one resource type in its own transaction, leaving other types in place.
  @Override
  public void deleteResourceByType(final int resourceType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResourceByType.acquire();
    int _argIndex = 1;
    // The type is bound straight after acquire and before beginTransaction. Binding only needs the
    // acquired statement, not an open transaction.
    _stmt.bindLong(_argIndex, resourceType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteResourceByType.release(_stmt);
    }
  }

  // Returns a stream that emits every row of one resource type now and again after each change to
  // resource_info. The true argument makes each re-run happen inside a transaction, and the table
  // array lists what is watched.
  @Override
  public Observable<List<ResourceEntity>> queryList(final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE resource_type = ?";
    // The query object comes from Room's pool, sized for one argument. It is bound once here and
    // reused for every re-run of the callable, so the type filter of this Observable never
    // changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    return RxRoom.createObservable(__db, true, new String[]{"resource_info"},new Callable<List<ResourceEntity>>() {
      @Override
      public List<ResourceEntity> call() throws Exception {
        // Reading inside a transaction keeps the whole result consistent even if the cursor loads
        // its rows in several windows. Nothing is written here, so the commit below changes no
        // data.
        __db.beginTransaction();
        try {
          // false means the cursor is not copied into memory first, and null means no cancellation
          // signal is passed.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indices are looked up by name once per run rather than once per row. If the
            // table and these names drift apart, getColumnIndexOrThrow fails here before any row
            // is read.
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
            final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
            final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
            final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
            final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
            final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
            final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
            // The list is sized to the cursor's row count so it never has to grow. A type with no
            // rows gives an empty list, not null.
            final List<ResourceEntity> _result = new ArrayList<ResourceEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ResourceEntity _item;
              _item = new ResourceEntity();
              // Columns read with getLong or getInt have no isNull check. Android's cursor returns
              // 0 for a NULL cell, so a NULL in one of these columns arrives as 0.
              final long _tmpResourceId;
              _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final long _tmpResourceBindId;
              _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
              _item.setResourceBindId(_tmpResourceBindId);
              final int _tmpResourceType;
              _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
              _item.setResourceType(_tmpResourceType);
              final int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              _item.setVersion(_tmpVersion);
              // action_id is the only numeric column read with isNull, restoring the null that the
              // bind method stores for a missing Long.
              final Long _tmpActionId;
              if (_cursor.isNull(_cursorIndexOfActionId)) {
                _tmpActionId = null;
              } else {
                _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
              }
              _item.setActionId(_tmpActionId);
              final String _tmpAssets;
              if (_cursor.isNull(_cursorIndexOfAssets)) {
                _tmpAssets = null;
              } else {
                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
              }
              _item.setAssets(_tmpAssets);
              final String _tmpAssetsMd5;
              if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
                _tmpAssetsMd5 = null;
              } else {
                _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
              }
              _item.setAssetsMd5(_tmpAssetsMd5);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              _item.setLabel(_tmpLabel);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpTip;
              if (_cursor.isNull(_cursorIndexOfTip)) {
                _tmpTip = null;
              } else {
                _tmpTip = _cursor.getString(_cursorIndexOfTip);
              }
              _item.setTip(_tmpTip);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpPlaybill;
              if (_cursor.isNull(_cursorIndexOfPlaybill)) {
                _tmpPlaybill = null;
              } else {
                _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
              }
              // The raw text, or null, is handed to the converter as is, and whatever the
              // converter returns, null included, is set on the entity unchanged.
              final ArrayList<String> _tmpPlaybill_1;
              _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
              _item.setPlaybill(_tmpPlaybill_1);
              final String _tmpCover;
              if (_cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
              } else {
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
              }
              _item.setCover(_tmpCover);
              final String _tmpApplyImage;
              if (_cursor.isNull(_cursorIndexOfApplyImage)) {
                _tmpApplyImage = null;
              } else {
                _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
              }
              final ArrayList<String> _tmpApplyImage_1;
              _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
              _item.setApplyImage(_tmpApplyImage_1);
              final String _tmpStaticBg;
              if (_cursor.isNull(_cursorIndexOfStaticBg)) {
                _tmpStaticBg = null;
              } else {
                _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
              }
              final ArrayList<String> _tmpStaticBg_1;
              _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
              _item.setStaticBg(_tmpStaticBg_1);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpAvatarCode;
              if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
                _tmpAvatarCode = null;
              } else {
                _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
              }
              _item.setAvatarCode(_tmpAvatarCode);
              final String _tmpDisableCover;
              if (_cursor.isNull(_cursorIndexOfDisableCover)) {
                _tmpDisableCover = null;
              } else {
                _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
              }
              _item.setDisableCover(_tmpDisableCover);
              final String _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
              }
              _item.setThumbnail(_tmpThumbnail);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _item.setStartTime(_tmpStartTime);
              final long _tmpEndTime;
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
              _item.setEndTime(_tmpEndTime);
              final String _tmpAssetsLocalPath;
              if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
                _tmpAssetsLocalPath = null;
              } else {
                _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
              }
              _item.setAssetsLocalPath(_tmpAssetsLocalPath);
              final long _tmpResourceGetTime;
              _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
              _item.setResourceGetTime(_tmpResourceGetTime);
              final int _tmpCurrencyId;
              _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
              _item.setCurrencyId(_tmpCurrencyId);
              final int _tmpCurrencyCount;
              _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
              _item.setCurrencyCount(_tmpCurrencyCount);
              final String _tmpCurrencyList;
              if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
                _tmpCurrencyList = null;
              } else {
                _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
              }
              // Currency and video columns go through their own converter methods in the same
              // null-tolerant way, with the result set directly on the entity.
              _item.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
              final String _tmpVideoInfo;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmpVideoInfo = null;
              } else {
                _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
              }
              _item.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
              _result.add(_item);
            }
            // Commits the read-only transaction. It runs only when every row has been mapped,
            // because an exception while mapping skips it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, before the outer finally ends the
            // transaction, so it never outlives the transaction it was read in.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is kept for the Observable's whole life because every emission re-runs
      // it. It goes back to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as queryList once, on the calling thread, and returns the current rows of
  // one type as a plain list instead of a stream.
  @Override
  public List<ResourceEntity> requestList(final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same read pattern as queryList: one transaction around a non-copied cursor, with the
      // column indices resolved once before the loop.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
        final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
        final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
        final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
        final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
        final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
        final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
        final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
        final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
        final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
        final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
        final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
        final List<ResourceEntity> _result = new ArrayList<ResourceEntity>(_cursor.getCount());
        // Each row becomes a new ResourceEntity. The loop ends when moveToNext reaches the last
        // row, and an empty result leaves _result empty.
        while(_cursor.moveToNext()) {
          final ResourceEntity _item;
          _item = new ResourceEntity();
          final long _tmpResourceId;
          _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
          _item.setResourceId(_tmpResourceId);
          final long _tmpResourceBindId;
          _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
          _item.setResourceBindId(_tmpResourceBindId);
          final int _tmpResourceType;
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
          _item.setResourceType(_tmpResourceType);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _item.setVersion(_tmpVersion);
          final Long _tmpActionId;
          if (_cursor.isNull(_cursorIndexOfActionId)) {
            _tmpActionId = null;
          } else {
            _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
          }
          _item.setActionId(_tmpActionId);
          final String _tmpAssets;
          if (_cursor.isNull(_cursorIndexOfAssets)) {
            _tmpAssets = null;
          } else {
            _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
          }
          _item.setAssets(_tmpAssets);
          final String _tmpAssetsMd5;
          if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
            _tmpAssetsMd5 = null;
          } else {
            _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
          }
          _item.setAssetsMd5(_tmpAssetsMd5);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          _item.setLabel(_tmpLabel);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpTip;
          if (_cursor.isNull(_cursorIndexOfTip)) {
            _tmpTip = null;
          } else {
            _tmpTip = _cursor.getString(_cursorIndexOfTip);
          }
          _item.setTip(_tmpTip);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpPlaybill;
          if (_cursor.isNull(_cursorIndexOfPlaybill)) {
            _tmpPlaybill = null;
          } else {
            _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
          }
          final ArrayList<String> _tmpPlaybill_1;
          _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
          _item.setPlaybill(_tmpPlaybill_1);
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          _item.setCover(_tmpCover);
          final String _tmpApplyImage;
          if (_cursor.isNull(_cursorIndexOfApplyImage)) {
            _tmpApplyImage = null;
          } else {
            _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
          }
          final ArrayList<String> _tmpApplyImage_1;
          _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
          _item.setApplyImage(_tmpApplyImage_1);
          final String _tmpStaticBg;
          if (_cursor.isNull(_cursorIndexOfStaticBg)) {
            _tmpStaticBg = null;
          } else {
            _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
          }
          final ArrayList<String> _tmpStaticBg_1;
          _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
          _item.setStaticBg(_tmpStaticBg_1);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setStatus(_tmpStatus);
          final String _tmpAvatarCode;
          if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
            _tmpAvatarCode = null;
          } else {
            _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
          }
          _item.setAvatarCode(_tmpAvatarCode);
          final String _tmpDisableCover;
          if (_cursor.isNull(_cursorIndexOfDisableCover)) {
            _tmpDisableCover = null;
          } else {
            _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
          }
          _item.setDisableCover(_tmpDisableCover);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          _item.setThumbnail(_tmpThumbnail);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          _item.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
          _item.setEndTime(_tmpEndTime);
          final String _tmpAssetsLocalPath;
          if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
            _tmpAssetsLocalPath = null;
          } else {
            _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
          }
          _item.setAssetsLocalPath(_tmpAssetsLocalPath);
          final long _tmpResourceGetTime;
          _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
          _item.setResourceGetTime(_tmpResourceGetTime);
          final int _tmpCurrencyId;
          _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
          _item.setCurrencyId(_tmpCurrencyId);
          final int _tmpCurrencyCount;
          _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
          _item.setCurrencyCount(_tmpCurrencyCount);
          final String _tmpCurrencyList;
          if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
            _tmpCurrencyList = null;
          } else {
            _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
          }
          _item.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
          final String _tmpVideoInfo;
          if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
            _tmpVideoInfo = null;
          } else {
            _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
          }
          _item.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The query object is released right after the cursor closes because this method, unlike
        // the observable readers, never runs it again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Works like queryList but keeps only rows whose status is 1. That value is written into the SQL
  // itself, so resourceType is the only bound argument.
  @Override
  public Observable<List<ResourceEntity>> queryUnlockList(final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE resource_type = ? AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    return RxRoom.createObservable(__db, true, new String[]{"resource_info"},new Callable<List<ResourceEntity>>() {
      @Override
      public List<ResourceEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
            final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
            final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
            final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
            final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
            final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
            final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
            final List<ResourceEntity> _result = new ArrayList<ResourceEntity>(_cursor.getCount());
            // Each run builds new entity objects and nothing is cached between runs, so
            // subscribers receive fresh instances after every change to the table.
            while(_cursor.moveToNext()) {
              final ResourceEntity _item;
              _item = new ResourceEntity();
              final long _tmpResourceId;
              _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final long _tmpResourceBindId;
              _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
              _item.setResourceBindId(_tmpResourceBindId);
              final int _tmpResourceType;
              _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
              _item.setResourceType(_tmpResourceType);
              final int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              _item.setVersion(_tmpVersion);
              final Long _tmpActionId;
              if (_cursor.isNull(_cursorIndexOfActionId)) {
                _tmpActionId = null;
              } else {
                _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
              }
              _item.setActionId(_tmpActionId);
              final String _tmpAssets;
              if (_cursor.isNull(_cursorIndexOfAssets)) {
                _tmpAssets = null;
              } else {
                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
              }
              _item.setAssets(_tmpAssets);
              final String _tmpAssetsMd5;
              if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
                _tmpAssetsMd5 = null;
              } else {
                _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
              }
              _item.setAssetsMd5(_tmpAssetsMd5);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              _item.setLabel(_tmpLabel);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpTip;
              if (_cursor.isNull(_cursorIndexOfTip)) {
                _tmpTip = null;
              } else {
                _tmpTip = _cursor.getString(_cursorIndexOfTip);
              }
              _item.setTip(_tmpTip);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpPlaybill;
              if (_cursor.isNull(_cursorIndexOfPlaybill)) {
                _tmpPlaybill = null;
              } else {
                _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
              }
              final ArrayList<String> _tmpPlaybill_1;
              _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
              _item.setPlaybill(_tmpPlaybill_1);
              final String _tmpCover;
              if (_cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
              } else {
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
              }
              _item.setCover(_tmpCover);
              final String _tmpApplyImage;
              if (_cursor.isNull(_cursorIndexOfApplyImage)) {
                _tmpApplyImage = null;
              } else {
                _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
              }
              final ArrayList<String> _tmpApplyImage_1;
              _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
              _item.setApplyImage(_tmpApplyImage_1);
              final String _tmpStaticBg;
              if (_cursor.isNull(_cursorIndexOfStaticBg)) {
                _tmpStaticBg = null;
              } else {
                _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
              }
              final ArrayList<String> _tmpStaticBg_1;
              _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
              _item.setStaticBg(_tmpStaticBg_1);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpAvatarCode;
              if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
                _tmpAvatarCode = null;
              } else {
                _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
              }
              _item.setAvatarCode(_tmpAvatarCode);
              final String _tmpDisableCover;
              if (_cursor.isNull(_cursorIndexOfDisableCover)) {
                _tmpDisableCover = null;
              } else {
                _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
              }
              _item.setDisableCover(_tmpDisableCover);
              final String _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
              }
              _item.setThumbnail(_tmpThumbnail);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _item.setStartTime(_tmpStartTime);
              final long _tmpEndTime;
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
              _item.setEndTime(_tmpEndTime);
              final String _tmpAssetsLocalPath;
              if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
                _tmpAssetsLocalPath = null;
              } else {
                _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
              }
              _item.setAssetsLocalPath(_tmpAssetsLocalPath);
              final long _tmpResourceGetTime;
              _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
              _item.setResourceGetTime(_tmpResourceGetTime);
              final int _tmpCurrencyId;
              _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
              _item.setCurrencyId(_tmpCurrencyId);
              final int _tmpCurrencyCount;
              _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
              _item.setCurrencyCount(_tmpCurrencyCount);
              final String _tmpCurrencyList;
              if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
                _tmpCurrencyList = null;
              } else {
                _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
              }
              _item.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
              final String _tmpVideoInfo;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmpVideoInfo = null;
              } else {
                _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
              }
              _item.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the row that matches both the id and the type, or null when none does. With no ORDER
  // BY, if several rows matched, the first one the cursor yields would be used.
  @Override
  public ResourceEntity queryByResourceId(final long resourceId, final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE resource_id = ? AND resource_type = ?";
    // The argument order here is id first, then type. getResourceVersion takes its arguments the
    // other way round.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    // Unlike the list readers, this single-row read is not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
      final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
      final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
      final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
      final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
      final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
      final ResourceEntity _result;
      // moveToFirst returns false when no row matched, which leads to the null branch at the end.
      if(_cursor.moveToFirst()) {
        _result = new ResourceEntity();
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final long _tmpResourceBindId;
        _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
        _result.setResourceBindId(_tmpResourceBindId);
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        _result.setResourceType(_tmpResourceType);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final Long _tmpActionId;
        if (_cursor.isNull(_cursorIndexOfActionId)) {
          _tmpActionId = null;
        } else {
          _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
        }
        _result.setActionId(_tmpActionId);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _result.setAssets(_tmpAssets);
        final String _tmpAssetsMd5;
        if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
          _tmpAssetsMd5 = null;
        } else {
          _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
        }
        _result.setAssetsMd5(_tmpAssetsMd5);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTip;
        if (_cursor.isNull(_cursorIndexOfTip)) {
          _tmpTip = null;
        } else {
          _tmpTip = _cursor.getString(_cursorIndexOfTip);
        }
        _result.setTip(_tmpTip);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpPlaybill;
        if (_cursor.isNull(_cursorIndexOfPlaybill)) {
          _tmpPlaybill = null;
        } else {
          _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
        }
        final ArrayList<String> _tmpPlaybill_1;
        _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
        _result.setPlaybill(_tmpPlaybill_1);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpApplyImage;
        if (_cursor.isNull(_cursorIndexOfApplyImage)) {
          _tmpApplyImage = null;
        } else {
          _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
        }
        final ArrayList<String> _tmpApplyImage_1;
        _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
        _result.setApplyImage(_tmpApplyImage_1);
        final String _tmpStaticBg;
        if (_cursor.isNull(_cursorIndexOfStaticBg)) {
          _tmpStaticBg = null;
        } else {
          _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
        }
        final ArrayList<String> _tmpStaticBg_1;
        _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
        _result.setStaticBg(_tmpStaticBg_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAvatarCode;
        if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
          _tmpAvatarCode = null;
        } else {
          _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
        }
        _result.setAvatarCode(_tmpAvatarCode);
        final String _tmpDisableCover;
        if (_cursor.isNull(_cursorIndexOfDisableCover)) {
          _tmpDisableCover = null;
        } else {
          _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
        }
        _result.setDisableCover(_tmpDisableCover);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpAssetsLocalPath;
        if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
          _tmpAssetsLocalPath = null;
        } else {
          _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
        }
        _result.setAssetsLocalPath(_tmpAssetsLocalPath);
        final long _tmpResourceGetTime;
        _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
        _result.setResourceGetTime(_tmpResourceGetTime);
        final int _tmpCurrencyId;
        _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
        _result.setCurrencyId(_tmpCurrencyId);
        final int _tmpCurrencyCount;
        _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
        _result.setCurrencyCount(_tmpCurrencyCount);
        final String _tmpCurrencyList;
        if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
          _tmpCurrencyList = null;
        } else {
          _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
        }
        _result.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
        final String _tmpVideoInfo;
        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
          _tmpVideoInfo = null;
        } else {
          _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
        }
        _result.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
      } else {
        // No match gives null, so callers must check for it before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by name, tip and type together. A null name or tip is bound as SQL NULL, and
  // a comparison with NULL is never true in SQL, so passing null for either returns null even when
  // stored rows hold NULL there.
  @Override
  public ResourceEntity queryByName(final String name, final String tip, final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE name = ? AND tip = ? AND resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // name fills placeholder 1 and tip fills placeholder 2, in the order of the SQL above. The
    // type is bound last, at index 3.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (tip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tip);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
      final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
      final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
      final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
      final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
      final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
      final ResourceEntity _result;
      // Only the first matching row is mapped. Any further rows with the same name, tip and type
      // are left unread when the cursor is closed.
      if(_cursor.moveToFirst()) {
        _result = new ResourceEntity();
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final long _tmpResourceBindId;
        _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
        _result.setResourceBindId(_tmpResourceBindId);
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        _result.setResourceType(_tmpResourceType);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final Long _tmpActionId;
        if (_cursor.isNull(_cursorIndexOfActionId)) {
          _tmpActionId = null;
        } else {
          _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
        }
        _result.setActionId(_tmpActionId);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _result.setAssets(_tmpAssets);
        final String _tmpAssetsMd5;
        if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
          _tmpAssetsMd5 = null;
        } else {
          _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
        }
        _result.setAssetsMd5(_tmpAssetsMd5);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTip;
        if (_cursor.isNull(_cursorIndexOfTip)) {
          _tmpTip = null;
        } else {
          _tmpTip = _cursor.getString(_cursorIndexOfTip);
        }
        _result.setTip(_tmpTip);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpPlaybill;
        if (_cursor.isNull(_cursorIndexOfPlaybill)) {
          _tmpPlaybill = null;
        } else {
          _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
        }
        final ArrayList<String> _tmpPlaybill_1;
        _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
        _result.setPlaybill(_tmpPlaybill_1);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpApplyImage;
        if (_cursor.isNull(_cursorIndexOfApplyImage)) {
          _tmpApplyImage = null;
        } else {
          _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
        }
        final ArrayList<String> _tmpApplyImage_1;
        _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
        _result.setApplyImage(_tmpApplyImage_1);
        final String _tmpStaticBg;
        if (_cursor.isNull(_cursorIndexOfStaticBg)) {
          _tmpStaticBg = null;
        } else {
          _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
        }
        final ArrayList<String> _tmpStaticBg_1;
        _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
        _result.setStaticBg(_tmpStaticBg_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAvatarCode;
        if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
          _tmpAvatarCode = null;
        } else {
          _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
        }
        _result.setAvatarCode(_tmpAvatarCode);
        final String _tmpDisableCover;
        if (_cursor.isNull(_cursorIndexOfDisableCover)) {
          _tmpDisableCover = null;
        } else {
          _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
        }
        _result.setDisableCover(_tmpDisableCover);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpAssetsLocalPath;
        if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
          _tmpAssetsLocalPath = null;
        } else {
          _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
        }
        _result.setAssetsLocalPath(_tmpAssetsLocalPath);
        final long _tmpResourceGetTime;
        _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
        _result.setResourceGetTime(_tmpResourceGetTime);
        final int _tmpCurrencyId;
        _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
        _result.setCurrencyId(_tmpCurrencyId);
        final int _tmpCurrencyCount;
        _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
        _result.setCurrencyCount(_tmpCurrencyCount);
        final String _tmpCurrencyList;
        if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
          _tmpCurrencyList = null;
        } else {
          _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
        }
        _result.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
        final String _tmpVideoInfo;
        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
          _tmpVideoInfo = null;
        } else {
          _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
        }
        _result.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The actionId argument is a primitive long, so this query cannot look for rows whose action_id
  // is NULL. Such rows never match and give null.
  @Override
  public ResourceEntity queryByActionId(final long actionId, final int resourceType) {
    final String _sql = "SELECT * FROM resource_info WHERE action_id = ? AND resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, actionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
      final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
      final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
      final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
      final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
      final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
      final ResourceEntity _result;
      // The mapping below is the same as in the other single-row readers. An action_id that
      // matched cannot be NULL, so _tmpActionId is always set to the searched value here.
      if(_cursor.moveToFirst()) {
        _result = new ResourceEntity();
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final long _tmpResourceBindId;
        _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
        _result.setResourceBindId(_tmpResourceBindId);
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        _result.setResourceType(_tmpResourceType);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final Long _tmpActionId;
        if (_cursor.isNull(_cursorIndexOfActionId)) {
          _tmpActionId = null;
        } else {
          _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
        }
        _result.setActionId(_tmpActionId);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _result.setAssets(_tmpAssets);
        final String _tmpAssetsMd5;
        if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
          _tmpAssetsMd5 = null;
        } else {
          _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
        }
        _result.setAssetsMd5(_tmpAssetsMd5);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTip;
        if (_cursor.isNull(_cursorIndexOfTip)) {
          _tmpTip = null;
        } else {
          _tmpTip = _cursor.getString(_cursorIndexOfTip);
        }
        _result.setTip(_tmpTip);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpPlaybill;
        if (_cursor.isNull(_cursorIndexOfPlaybill)) {
          _tmpPlaybill = null;
        } else {
          _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
        }
        final ArrayList<String> _tmpPlaybill_1;
        _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
        _result.setPlaybill(_tmpPlaybill_1);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpApplyImage;
        if (_cursor.isNull(_cursorIndexOfApplyImage)) {
          _tmpApplyImage = null;
        } else {
          _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
        }
        final ArrayList<String> _tmpApplyImage_1;
        _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
        _result.setApplyImage(_tmpApplyImage_1);
        final String _tmpStaticBg;
        if (_cursor.isNull(_cursorIndexOfStaticBg)) {
          _tmpStaticBg = null;
        } else {
          _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
        }
        final ArrayList<String> _tmpStaticBg_1;
        _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
        _result.setStaticBg(_tmpStaticBg_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAvatarCode;
        if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
          _tmpAvatarCode = null;
        } else {
          _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
        }
        _result.setAvatarCode(_tmpAvatarCode);
        final String _tmpDisableCover;
        if (_cursor.isNull(_cursorIndexOfDisableCover)) {
          _tmpDisableCover = null;
        } else {
          _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
        }
        _result.setDisableCover(_tmpDisableCover);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpAssetsLocalPath;
        if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
          _tmpAssetsLocalPath = null;
        } else {
          _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
        }
        _result.setAssetsLocalPath(_tmpAssetsLocalPath);
        final long _tmpResourceGetTime;
        _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
        _result.setResourceGetTime(_tmpResourceGetTime);
        final int _tmpCurrencyId;
        _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
        _result.setCurrencyId(_tmpCurrencyId);
        final int _tmpCurrencyCount;
        _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
        _result.setCurrencyCount(_tmpCurrencyCount);
        final String _tmpCurrencyList;
        if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
          _tmpCurrencyList = null;
        } else {
          _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
        }
        _result.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
        final String _tmpVideoInfo;
        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
          _tmpVideoInfo = null;
        } else {
          _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
        }
        _result.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits only the name of the first type-1 resource whose action_id or avatar_code equals the
  // given code. It re-runs after every change to resource_info.
  @Override
  public Observable<String> queryNameByAvatarCode(final String avatarCode) {
    final String _sql = "SELECT name FROM resource_info WHERE resource_type = 1 AND (action_id = ? OR avatar_code = ? )";
    // The same code fills both placeholders: index 1 is compared with action_id and index 2 with
    // avatar_code. A null code matches neither, because comparing with NULL is never true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (avatarCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, avatarCode);
    }
    _argIndex = 2;
    if (avatarCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, avatarCode);
    }
    // false runs this single-column read without a transaction, unlike the observable readers that
    // build entities.
    return RxRoom.createObservable(__db, false, new String[]{"resource_info"},new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the only selected column, name. A stored NULL name and the absence of
            // any matching row both produce null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound query alive for the stream's re-runs and releases it only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the stored version for one type and id, or 0 when no row matches. A caller therefore
  // cannot tell a missing row from one stored with version 0. Note that the arguments are type
  // first, then id.
  @Override
  public int getResourceVersion(final int resourceType, final long resourceId) {
    final String _sql = "SELECT  `version` FROM resource_info WHERE resource_type = ? AND resource_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, resourceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, version.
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

  // Same as getResourceVersion, but only rows with status 1 count. For example, a row with version
  // 3 and status 0 yields 0, and the same row with status 1 yields 3.
  @Override
  public int getUnlockResourceVersion(final int resourceType, final long resourceId) {
    final String _sql = "SELECT  `version` FROM resource_info WHERE resource_type = ? AND resource_id = ? AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, resourceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // count of `version` counts rows whose version is not NULL, and every write in this class binds
  // version as a number. For example, three type-2 rows with status 1, 1 and 0 give 2.
  @Override
  public int getUnlockResourceCount(final int resourceType) {
    final String _sql = "SELECT  count(`version`) FROM resource_info WHERE resource_type = ? AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds.
      // When nothing matches, the count in that row is 0.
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

  // Counts all rows of one type, locked or not. For the three rows in the example above it gives
  // 3.
  @Override
  public int getResourceCount(final int resourceType) {
    final String _sql = "SELECT  count(`version`) FROM resource_info WHERE resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Emits the full entity, not just the name, of the first type-1 resource whose action_id or
  // avatar_code equals the code. The entity is built inside a transaction on each change to
  // resource_info.
  @Override
  public Observable<ResourceEntity> queryResourceNameByAvatarCode(final String avatarCode) {
    final String _sql = "SELECT * FROM resource_info WHERE (action_id = ? OR avatar_code = ?) AND resource_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding works as in queryNameByAvatarCode: the same code goes into both placeholders, and a
    // null code matches no row.
    int _argIndex = 1;
    if (avatarCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, avatarCode);
    }
    _argIndex = 2;
    if (avatarCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, avatarCode);
    }
    return RxRoom.createObservable(__db, true, new String[]{"resource_info"},new Callable<ResourceEntity>() {
      @Override
      public ResourceEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfResourceBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_bind_id");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfAssetsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_hash");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPlaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "playbill");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfApplyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_image");
            final int _cursorIndexOfStaticBg = CursorUtil.getColumnIndexOrThrow(_cursor, "static_bg");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAvatarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_code");
            final int _cursorIndexOfDisableCover = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_cover");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfAssetsLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_local_path");
            final int _cursorIndexOfResourceGetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_get_time");
            final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
            final int _cursorIndexOfCurrencyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_count");
            final int _cursorIndexOfCurrencyList = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_list");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
            final ResourceEntity _result;
            // Only the first matching row is turned into an entity. With no ORDER BY, which row
            // comes first among several matches is not defined.
            if(_cursor.moveToFirst()) {
              _result = new ResourceEntity();
              final long _tmpResourceId;
              _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
              _result.setResourceId(_tmpResourceId);
              final long _tmpResourceBindId;
              _tmpResourceBindId = _cursor.getLong(_cursorIndexOfResourceBindId);
              _result.setResourceBindId(_tmpResourceBindId);
              final int _tmpResourceType;
              _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
              _result.setResourceType(_tmpResourceType);
              final int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              _result.setVersion(_tmpVersion);
              final Long _tmpActionId;
              if (_cursor.isNull(_cursorIndexOfActionId)) {
                _tmpActionId = null;
              } else {
                _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
              }
              _result.setActionId(_tmpActionId);
              final String _tmpAssets;
              if (_cursor.isNull(_cursorIndexOfAssets)) {
                _tmpAssets = null;
              } else {
                _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
              }
              _result.setAssets(_tmpAssets);
              final String _tmpAssetsMd5;
              if (_cursor.isNull(_cursorIndexOfAssetsMd5)) {
                _tmpAssetsMd5 = null;
              } else {
                _tmpAssetsMd5 = _cursor.getString(_cursorIndexOfAssetsMd5);
              }
              _result.setAssetsMd5(_tmpAssetsMd5);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              _result.setLabel(_tmpLabel);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _result.setName(_tmpName);
              final String _tmpTip;
              if (_cursor.isNull(_cursorIndexOfTip)) {
                _tmpTip = null;
              } else {
                _tmpTip = _cursor.getString(_cursorIndexOfTip);
              }
              _result.setTip(_tmpTip);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _result.setDescription(_tmpDescription);
              final String _tmpPlaybill;
              if (_cursor.isNull(_cursorIndexOfPlaybill)) {
                _tmpPlaybill = null;
              } else {
                _tmpPlaybill = _cursor.getString(_cursorIndexOfPlaybill);
              }
              final ArrayList<String> _tmpPlaybill_1;
              _tmpPlaybill_1 = __typeConverter.toArrayList(_tmpPlaybill);
              _result.setPlaybill(_tmpPlaybill_1);
              final String _tmpCover;
              if (_cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
              } else {
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
              }
              _result.setCover(_tmpCover);
              final String _tmpApplyImage;
              if (_cursor.isNull(_cursorIndexOfApplyImage)) {
                _tmpApplyImage = null;
              } else {
                _tmpApplyImage = _cursor.getString(_cursorIndexOfApplyImage);
              }
              final ArrayList<String> _tmpApplyImage_1;
              _tmpApplyImage_1 = __typeConverter.toArrayList(_tmpApplyImage);
              _result.setApplyImage(_tmpApplyImage_1);
              final String _tmpStaticBg;
              if (_cursor.isNull(_cursorIndexOfStaticBg)) {
                _tmpStaticBg = null;
              } else {
                _tmpStaticBg = _cursor.getString(_cursorIndexOfStaticBg);
              }
              final ArrayList<String> _tmpStaticBg_1;
              _tmpStaticBg_1 = __typeConverter.toArrayList(_tmpStaticBg);
              _result.setStaticBg(_tmpStaticBg_1);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _result.setStatus(_tmpStatus);
              final String _tmpAvatarCode;
              if (_cursor.isNull(_cursorIndexOfAvatarCode)) {
                _tmpAvatarCode = null;
              } else {
                _tmpAvatarCode = _cursor.getString(_cursorIndexOfAvatarCode);
              }
              _result.setAvatarCode(_tmpAvatarCode);
              final String _tmpDisableCover;
              if (_cursor.isNull(_cursorIndexOfDisableCover)) {
                _tmpDisableCover = null;
              } else {
                _tmpDisableCover = _cursor.getString(_cursorIndexOfDisableCover);
              }
              _result.setDisableCover(_tmpDisableCover);
              final String _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
              } else {
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
              }
              _result.setThumbnail(_tmpThumbnail);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _result.setStartTime(_tmpStartTime);
              final long _tmpEndTime;
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
              _result.setEndTime(_tmpEndTime);
              final String _tmpAssetsLocalPath;
              if (_cursor.isNull(_cursorIndexOfAssetsLocalPath)) {
                _tmpAssetsLocalPath = null;
              } else {
                _tmpAssetsLocalPath = _cursor.getString(_cursorIndexOfAssetsLocalPath);
              }
              _result.setAssetsLocalPath(_tmpAssetsLocalPath);
              final long _tmpResourceGetTime;
              _tmpResourceGetTime = _cursor.getLong(_cursorIndexOfResourceGetTime);
              _result.setResourceGetTime(_tmpResourceGetTime);
              final int _tmpCurrencyId;
              _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
              _result.setCurrencyId(_tmpCurrencyId);
              final int _tmpCurrencyCount;
              _tmpCurrencyCount = _cursor.getInt(_cursorIndexOfCurrencyCount);
              _result.setCurrencyCount(_tmpCurrencyCount);
              final String _tmpCurrencyList;
              if (_cursor.isNull(_cursorIndexOfCurrencyList)) {
                _tmpCurrencyList = null;
              } else {
                _tmpCurrencyList = _cursor.getString(_cursorIndexOfCurrencyList);
              }
              _result.setCurrencyList(__typeConverter.toCurrencyInfoList(_tmpCurrencyList));
              final String _tmpVideoInfo;
              if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                _tmpVideoInfo = null;
              } else {
                _tmpVideoInfo = _cursor.getString(_cursorIndexOfVideoInfo);
              }
              _result.setVideoInfo(__typeConverter.toVideoInfo(_tmpVideoInfo));
            } else {
              _result = null;
            }
            // The transaction is committed even when no row matched, so the null result is reached
            // through a normal commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row of the given type whose resource_id is NOT in the list, keeping the listed
  // ones. For example, ids [5, 9] with type 2 remove all type-2 rows except 5 and 9 and leave rows
  // of other types untouched.
  @Override
  public void deleteResourceByIds(final List<Long> resourceIds, final int resourceType) {
    __db.assertNotSuspendingTransaction();
    // The number of placeholders depends on the list size, so the SQL is built and compiled on
    // each call instead of using a shared statement. [5, 9] becomes `... NOT IN (?,?) AND
    // resource_type = ?`.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM resource_info WHERE resource_id NOT IN (");
    // resourceIds must not be null, because size is called on it. The size decides both the
    // placeholder count and where the type is bound.
    final int _inputSize = resourceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND resource_type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : resourceIds) {
      // A null element is bound as SQL NULL. NOT IN over a list containing NULL is never true for
      // an id outside the list, so in that case no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The type placeholder comes after all the ids: for [5, 9] it is index 3, and for an empty
    // list it is index 1.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, resourceType);
    // The statement is compiled and bound before the transaction opens. Only the execution and its
    // commit happen inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Passes this instance to ResourceDao.DefaultImpls, so the logic there runs against the queries
  // and writes implemented in this class.
  @Override
  public void insertOrUpdate(final ResourceEntity resourceEntity, final int oldData) {
    ResourceDao.DefaultImpls.insertOrUpdate(this, resourceEntity, oldData);
  }

  @Override
  public void updateSkinData(final ResourceEntity resourceEntity) {
    // Uses the same delegation, handing this DAO and the entity to the helper in
    // ResourceDao.DefaultImpls.
    ResourceDao.DefaultImpls.updateSkinData(this, resourceEntity);
  }

  @Override
  public void updateStatus(final ResourceEntity resourceEntity) {
    // Also delegates to ResourceDao.DefaultImpls, which receives this DAO as its first argument.
    ResourceDao.DefaultImpls.updateStatus(this, resourceEntity);
  }

  @Override
  public void updateLocalPath(final ResourceEntity resourceEntity) {
    // Delegates in the same way. Whatever that helper writes goes through this class's methods.
    ResourceDao.DefaultImpls.updateLocalPath(this, resourceEntity);
  }

  @Override
  public void clear() {
    // Delegates with no entity, passing only this DAO to the helper.
    ResourceDao.DefaultImpls.clear(this);
  }

  // Returns an empty list, meaning no converter has to be supplied from outside. The TypeConverter
  // used above is created by this class in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
