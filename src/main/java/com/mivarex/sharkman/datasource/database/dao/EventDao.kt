package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.EventEntity
import io.reactivex.Observable

@Dao
interface EventDao {
    /**
     * No conflict strategy, so a duplicate id aborts the batch.
     */
    @Insert
    fun insert(eventList: List<EventEntity>)

    @Insert(onConflict = REPLACE)
    fun insert(eventEntity: EventEntity): Long

    @Update
    fun update(eventEntity: EventEntity): Int

    @Delete
    fun delete(vararg eventEntity: EventEntity): Int

    @Query("SELECT * FROM event WHERE id=:eventId")
    fun queryByEventId(eventId: Long): EventEntity?

    @Query("DELETE FROM event")
    fun removeAll()

    /**
     * Room expands the list into the IN clause; an empty list deletes nothing.
     */
    @Query("DELETE FROM event WHERE id IN (:eventIds)")
    fun deleteEventByIds(eventIds: List<Long>)

    /**
     * The Observable emits again each time the event table changes.
     */
    @Query("SELECT * FROM event")
    fun queryEventListLd(): Observable<List<EventEntity>>
}
