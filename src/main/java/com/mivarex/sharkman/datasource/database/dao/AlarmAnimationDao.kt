/*
 * Room access to the AlarmAnimation table: clear it, look up one row by id, insert with overwrite
 * on a duplicate key, and list either every row or only rows with motion.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity

@Dao
interface AlarmAnimationDao {

    @Query("DELETE FROM AlarmAnimation")
    fun delete(): Int

    @Query("SELECT * FROM AlarmAnimation WHERE id = :id")
    fun getAlarmAnimation(id: Long): AlarmAnimationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AlarmAnimationEntity): Long

    @Query("SELECT * FROM AlarmAnimation")
    fun getAlarmAnimations(): List<AlarmAnimationEntity>

    /**
     * Any positive has_motion counts as having motion; zero or negative values are left out.
     */
    @Query("SELECT * FROM AlarmAnimation WHERE has_motion > 0")
    fun getAlarmMotionAnimations(): List<AlarmAnimationEntity>
}
