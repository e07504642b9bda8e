/*
 * Room access to the task_info table. The list insert has no conflict strategy, so Room's default
 * abort fails it on a duplicate key, while the single insert replaces. Reads of current tasks
 * (current_task = 1) are returned as RxJava Single.
 */
package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity
import io.reactivex.Single

@Dao
interface TaskInfoDao {
    @Insert
    fun insert(taskInfoEntity: List<TaskInfoEntity>): LongArray

    @Insert(onConflict = REPLACE)
    fun insert(taskInfoEntity: TaskInfoEntity): Long

    @Update
    fun update(taskInfoEntity: TaskInfoEntity): Int

    @Delete
    fun delete(vararg taskInfoEntity: TaskInfoEntity): Int

    @Query("SELECT * FROM task_info where current_task=1")
    fun queryAllTask(): Single<List<TaskInfoEntity>>

    /**
     * The IN clause gets a single Long, so it matches at most that one taskId.
     */
    @Query("SELECT * FROM task_info where current_task=1 AND taskId in (:event)")
    fun queryTaskListById(event: Long): Single<List<TaskInfoEntity>>

    @Query("SELECT * FROM task_info WHERE taskId=:taskId")
    fun queryTaskById(taskId: Long): TaskInfoEntity?

    @Query("DELETE FROM task_info")
    fun removeAll()

    /**
     * Counts listed tasks still in progress. A task with progress 3 and target 5 counts; one at 5
     * of 5 does not, and neither does one with current_task 0.
     */
    @Query("select count(*) from task_info where (progress<target and current_task>0) and taskId in (:taskIds)")
    fun getUnFinishCount(taskIds: java.util.ArrayList<Int>): Int
}
