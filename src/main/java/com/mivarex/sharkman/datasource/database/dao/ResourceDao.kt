/*
 * Reads and maintains the resource table. Most type-filtered queries also return type 20 rows.
 * Rows with status 4 or a non-null apply_image form the unlocked set: they are excluded from
 * regular lists and counts and are kept by removeAll. The count queries match the given type and
 * type+10 instead of type 20. insertOrUpdate merges an incoming row with the stored one so that
 * locally set fields survive a refresh. The update helpers look up the stored row by resource id
 * first and do nothing if none is found.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.blankj.utilcode.util.StringUtils
import io.reactivex.Observable

@Dao
interface ResourceDao {
    @Insert
    fun insert(resourceEntityList: List<ResourceEntity>): LongArray

    @Insert(onConflict = REPLACE)
    fun insert(resourceEntity: ResourceEntity): Long

    @Update
    fun update(resourceEntity: ResourceEntity): Int

    @Delete
    fun delete(vararg resourceEntity: ResourceEntity): Int

    /**
     * ORDER BY resource_type puts the requested type before type 20 whenever it is below 20. For
     * example, querying type 9 lists the 9 rows, then the 20 rows, each group by sort.
     */
    @Query("SELECT * FROM resource WHERE (resource_type =:resourceType OR resource_type = 20) AND status !=4 ORDER BY resource_type ASC,sort ASC")
    fun queryList(resourceType: Int): Observable<List<ResourceEntity>>

    /**
     * Returns only rows still lacking every local field: no apply_image, avatar_code or
     * assets_local_path, and a non-zero resource_id. Within equal sort values, the newest
     * resource_get_time comes first.
     */
    @Query("SELECT * FROM resource where (resource_type =:resourceType OR resource_type = 20) AND resource_id!=0 AND status !=4 AND apply_image is null AND avatar_code is null AND assets_local_path is null ORDER BY resource_type ASC,sort ASC,resource_get_time DESC")
    fun requestList(resourceType: Int): List<ResourceEntity>

    /**
     * Uses the exact type only, with no type 20 rows. A row belongs here if status is 4 or
     * apply_image is set.
     */
    @Query("SELECT * FROM resource where resource_type = :resourceType and (status =4 or apply_image is not null) ORDER BY resource_type ASC,sort ASC,resource_get_time DESC")
    fun queryUnlockList(resourceType: Int): Observable<List<ResourceEntity>>

    /**
     * Both the given type and type 20 can match, and Room returns only the first row, so the
     * caller gets just one of them.
     */
    @Query("SELECT * FROM resource WHERE resource_id = :resourceId AND (resource_type = :resourceType OR resource_type = 20)")
    fun queryByResourceId(resourceId: Long, resourceType: Int): ResourceEntity?

    @Query("SELECT * FROM resource WHERE action_id = :actionId AND (resource_type = :resourceType OR resource_type = 20)")
    fun queryByActionId(actionId: Long, resourceType: Int): ResourceEntity?

    @Query("SELECT * FROM resource WHERE name = :name AND tip = :tip AND (resource_type = :resourceType OR resource_type = 20)")
    fun queryByName(name: String?, tip: String?, resourceType: Int): ResourceEntity?

    @Query("SELECT name FROM resource WHERE avatar_code = :avatarCode AND resource_type = 9")
    fun queryNameByAvatarCode(avatarCode: String?): Observable<String>

    @Query("SELECT * FROM resource WHERE avatar_code = :avatarCode AND resource_type = 9")
    fun queryResourceNameByAvatarCode(avatarCode: String?): Observable<ResourceEntity>

    /**
     * Deletes the rows of this type (and type 20) whose ids are not in the list, i.e. keeps only
     * the listed ones.
     */
    @Query("DELETE FROM resource where resource_id NOT IN (:resourceIds) AND (resource_type = :resourceType OR resource_type = 20)")
    fun deleteResourceByIds(resourceIds: List<Long>, resourceType: Int)

    /**
     * Also deletes every type 20 row, whatever type is passed.
     */
    @Query("DELETE FROM resource where resource_type = :resourceType OR resource_type = 20")
    fun deleteResourceByType(resourceType: Int)

    /**
     * Spans all types but keeps unlocked rows (status 4 or apply_image set).
     */
    @Query("DELETE FROM resource where status !=4 AND apply_image is null")
    fun removeAll()

    /**
     * Counts the given type and type+10; for example, type 5 counts rows of types 5 and 15.
     */
    @Query("select count(*) from resourcE where ((resource_type = :resourceType) or (resource_type = :resourceType+10)) AND status !=4 AND apply_image is null")
    fun getResourceCount(resourceType: Int): Int

    @Query("select count(*) from resourcE where ((resource_type = :resourceType ) or (resource_type = :resourceType+10)) AND (status =4 OR apply_image is not null)")
    fun getUnlockResourceCount(resourceType: Int): Int

    /**
     * A count, so it returns 0 when no regular row with that id exists and works as an existence
     * check.
     */
    @Query("select count(*) from resource where ((resource_type = :resourceType ) or (resource_type = :resourceType+10)) AND resource_id=:resourceId AND status !=4 AND apply_image is null")
    fun getResourceVersion(resourceType: Int, resourceId: Long): Int

    @Query("select count(*) from resource where ((resource_type = :resourceType) or (resource_type = :resourceType+10)) AND resource_id=:resourceId AND (status =4 OR apply_image is not null)")
    fun getUnlockResourceVersion(resourceType: Int, resourceId: Long): Int

    fun clear() = removeAll()

    /**
     * The lookup depends on oldData. Below 10 (default 1), the stored row is matched by name and
     * tip, deleted, and the merged entity inserted. At 10 or more, it is matched by resource id
     * and updated in place. With no stored row, the entity is simply inserted.
     */
    fun insertOrUpdate(resourceEntity: ResourceEntity, oldData: Int = 1) {
        val actionId = resourceEntity.actionId
        // A non-zero action id decides the lookup alone, without falling back to name or resource id
        val oldEntity: ResourceEntity? = if (actionId != null && actionId != 0L) {
            queryByActionId(actionId, resourceEntity.resourceType)
        } else {
            if (oldData < 10) queryByName(resourceEntity.name, resourceEntity.tip, resourceEntity.resourceType) else queryByResourceId(
                resourceEntity.resourceId, resourceEntity.resourceType)
        }

        oldEntity?.let {
            if (oldData >= 10) {
                // On the resource-id path, the stored resource id is carried onto the incoming
                // entity.
                resourceEntity.resourceId = it.resourceId
            }
            // The avatar code is taken from the stored row only if it has one. The path, get time
            // and apply image below are copied even when null, replacing whatever the incoming
            // entity held.
            if (!StringUtils.isEmpty(it.avatarCode))
                resourceEntity.avatarCode = it.avatarCode
            resourceEntity.assetsLocalPath = it.assetsLocalPath
            resourceEntity.resourceGetTime = it.resourceGetTime
            resourceEntity.applyImage = it.applyImage
            // Assets and their md5 are kept from the stored row only when the incoming entity has
            // a non-zero action id.
            if (resourceEntity.actionId != 0L && resourceEntity.actionId != null) {
                resourceEntity.assets = it.assets
                resourceEntity.assetsMd5 = it.assetsMd5
            }
            if (oldData < 10) {
                // The old row is deleted before the insert, since the name match may belong to a
                // row with a different key.
                delete(it)
                insert(resourceEntity)
            } else {
                update(resourceEntity)
            }
        } ?: run {
            insert(resourceEntity)
        }
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateResourceEntity(entity: ResourceEntity)

    /**
     * Copies only the local path and get time onto the stored row; other stored fields stay as
     * they were.
     */
    fun updateLocalPath(resourceEntity: ResourceEntity) {
        queryByResourceId(resourceEntity.resourceId, resourceEntity.resourceType)?.let {
            it.assetsLocalPath = resourceEntity.assetsLocalPath
            it.resourceGetTime = resourceEntity.resourceGetTime
            updateResourceEntity(it)
        }
    }

    /**
     * The avatar code is replaced only by a non-empty value, but apply_image is copied as given,
     * even null. A non-null value moves the row into the unlocked set.
     */
    fun updateSkinData(resourceEntity: ResourceEntity) {
        queryByResourceId(resourceEntity.resourceId, resourceEntity.resourceType)?.let {
            if (!StringUtils.isEmpty(resourceEntity.avatarCode)) {
                it.avatarCode = resourceEntity.avatarCode
            }
            it.resourceGetTime = it.resourceGetTime
            it.applyImage = resourceEntity.applyImage
            updateResourceEntity(it)
        }
    }


    /**
     * Only the status changes; setting it to 4 moves the row from the regular queries into the
     * unlocked ones.
     */
    fun updateStatus(resourceEntity: ResourceEntity) {
        queryByResourceId(resourceEntity.resourceId, resourceEntity.resourceType)?.let {
            it.status = resourceEntity.status
            it.resourceGetTime = it.resourceGetTime
            updateResourceEntity(it)
        }
    }
}
