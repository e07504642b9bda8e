package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.EventEntity
import io.reactivex.Observable

@Dao
interface EventDao {
    /**
     * A duplicate id replaces the stored row, so the server list can be written again on every
     * sync.
     */
    @Insert(onConflict = REPLACE)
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
     * Keeps only the listed events: Room expands the list into the NOT IN clause, so an empty
     * list deletes every event.
     */
    @Query("DELETE FROM event WHERE id NOT IN (:eventIds)")
    fun deleteEventByIds(eventIds: List<Long>)

    /**
     * The Observable emits again each time the event table changes.
     */
    @Query("SELECT * FROM event")
    fun queryEventListLd(): Observable<List<EventEntity>>
}
