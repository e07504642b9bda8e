/*
 * Room access to the alarm table. getAlarms returns LiveData ordered by create_time ascending, so
 * observers get a fresh list after the table changes; every other read is a one-shot call. Writes
 * return the number of rows affected, or a row id for insert.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity

@Dao
interface AlarmDao {

    @Query("SELECT * FROM alarm ORDER BY create_time ASC")
    fun getAlarms(): LiveData<MutableList<AlarmEntity>>

    /**
     * With IGNORE, a row whose key already exists is left untouched and Room returns -1 instead of
     * a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(alarmEntity: AlarmEntity): Long

    @Update
    fun update(alarmEntity: AlarmEntity): Int

    @Delete
    fun delete(alarmEntity: AlarmEntity): Int

    @Query("UPDATE alarm set skip_time = :time where id = :id")
    fun updateSkipTime(id: Long, time: Long): Int

    /**
     * Changes only is_enable. getEnableAlarms and getAlarmOpenCount treat any value above 0 as
     * enabled.
     */
    @Query("UPDATE alarm set is_enable = :enable where id = :id")
    fun update(id: Long, enable: Int): Int

    @Query("DELETE FROM alarm")
    fun delete(): Int

    @Query("DELETE FROM alarm where id = :id")
    fun delete(id: Long): Int

    @Query("select * from alarm where is_enable > 0")
    fun getEnableAlarms(): List<AlarmEntity>

    @Query("select * from alarm")
    fun getAllAlarms(): List<AlarmEntity>

    @Query("select * from alarm where id = :id")
    fun getAlarmById(id: Long): AlarmEntity?

    @Query("Select count(*) from alarm where is_enable > 0")
    fun getAlarmOpenCount(): Int?
}
