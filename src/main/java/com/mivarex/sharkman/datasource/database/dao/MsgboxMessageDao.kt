package com.mivarex.sharkman.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry

@Dao
interface MsgboxMessageDao {

    @Insert
    fun insert(vararg messages: MsgboxMessageEntry)



    /**
     * Pull historical message items
     * One more than {count} is queried to tell whether more data follows,
     * through {loadHistoryMessagesInternal}
     * @return The first one is a flag, true means there is more data,
     */
    @androidx.room.Transaction
    fun loadHistoryMessages(count: Int = 50, syncMsgTime: Long? = null): Pair<Boolean, List<MsgboxMessageEntry>> {

        // Asks for one row beyond count to learn whether older messages remain; with no
        // syncMsgTime only messages before now are taken.
        val items = loadHistoryMessagesInternal(count + 1, syncMsgTime
                ?: System.currentTimeMillis())

        val hasMoreData: Boolean

        // Example: count 50 queries 51 rows; 51 back means at least one more page, so 50 are
        // returned with true.
        if (items?.size == count + 1) {
            // Rows are newest first, so the extra row dropped is the oldest.
            items.removeLast()
            hasMoreData = true
        } else {
            hasMoreData = false
        }

        // A null result is returned as an empty list with false. The page goes out oldest first,
        // the order that the message lists keep.
        return hasMoreData to (items?.asReversed() ?: ArrayList())
    }

    /**
     * Hidden messages are skipped, and msg_time must be strictly earlier than syncMsgTime.
     */
    @Query("SELECT * FROM message_history WHERE is_hided = 0 AND msg_time < :syncMsgTime  ORDER BY msg_time DESC Limit :count")
    fun loadHistoryMessagesInternal(count: Int = 50, syncMsgTime: Long = 0): MutableList<MsgboxMessageEntry>?

    @androidx.room.Transaction
    @Query("DELETE FROM message_history WHERE is_hided = 0")
    fun removeAll()

    /**
     * Hidden messages are kept; only visible ones are deleted.
     */
    fun clear() = removeAll()
}
