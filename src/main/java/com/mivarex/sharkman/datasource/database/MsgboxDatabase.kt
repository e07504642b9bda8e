/*
 * Room database in msgbox.db at schema version 1 with a single message table, shared as one lazily
 * built instance that allows queries on the main thread.
 */
package com.mivarex.sharkman.datasource.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mivarex.sharkman.datasource.database.dao.MsgboxMessageDao
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry
import com.blankj.utilcode.util.Utils

@Database(entities = [MsgboxMessageEntry::class], version = DBConfig.MSGBOX_DB_VERSION, exportSchema = false)
abstract class MsgboxDatabase : RoomDatabase() {

    companion object {

        private val LOCK_OBJ = Any()
        /**
         * No migrations are registered, so raising MSGBOX_DB_VERSION without adding one makes Room
         * fail when it opens an existing file.
         */
        private val INSTANCE by lazy {

            Room.databaseBuilder(
                Utils.getApp(),
                MsgboxDatabase::class.java,
                DBConfig.MSGBOX_DB_NAME
            )
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance():MsgboxDatabase{
            synchronized(LOCK_OBJ) {
                return INSTANCE
            }
        }

    }

    abstract fun getMessageDao(): MsgboxMessageDao
}
