/*
 * Room access to the AlarmMotion table: clear it, insert with replace, and fetch one row by id,
 * the rows of one animation, or all rows.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity

@Dao
interface AlarmMotionDao {

    @Query("DELETE FROM AlarmMotion")
    fun delete(): Int

    /**
     * A duplicate key overwrites the stored row; the returned row id refers to the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AlarmMotionEntity): Long

    @Query("SELECT * FROM AlarmMotion WHERE id = :id")
    fun getAlarmMotion(id: Long): AlarmMotionEntity?

    @Query("SELECT * FROM AlarmMotion WHERE animation_id = :animId")
    fun getAlarmMotionsByAnim(animId: Long): List<AlarmMotionEntity>

    @Query("SELECT * FROM AlarmMotion")
    fun getAlarmMotions(): List<AlarmMotionEntity>
}
