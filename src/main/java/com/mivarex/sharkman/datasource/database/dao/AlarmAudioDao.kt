/*
 * Room access to the AlarmAudio table: clear it, insert with replace on a duplicate key, fetch by
 * id, and list rows filtered by debug flag, type, or type plus animation.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity

@Dao
interface AlarmAudioDao {

    @Query("DELETE FROM AlarmAudio")
    fun delete(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AlarmAudioEntity): Long

    @Query("SELECT * FROM AlarmAudio WHERE id = :id")
    fun getAlarmAudio(id: Long): AlarmAudioEntity?

    @Query("SELECT * FROM AlarmAudio")
    fun getAlarmAudios(): List<AlarmAudioEntity>

    /**
     * Only rows whose is_debug is exactly 0 are returned; getAlarmAudios also returns debug rows.
     */
    @Query("SELECT * FROM AlarmAudio where is_debug = 0")
    fun getAppAlarmAudios(): List<AlarmAudioEntity>

    /**
     * The parameters bind by name, so the signature order (animId, typeId) need not match the
     * order in the query.
     */
    @Query("SELECT * FROM AlarmAudio WHERE type_id = :typeId AND  animation_id = :animId")
    fun getAlarmAudiosByAnim(animId: Long, typeId: Long): List<AlarmAudioEntity>

    @Query("SELECT * FROM AlarmAudio WHERE type_id = :typeId")
    fun getAlarmAudiosByType(typeId: Long): List<AlarmAudioEntity>

}
