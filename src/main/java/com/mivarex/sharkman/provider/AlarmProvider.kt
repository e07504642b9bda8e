package com.mivarex.sharkman.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import androidx.room.Room

import com.mivarex.sharkman.datasource.database.AlarmDatabase

/**
 * Content provider for alarm clock.
 */
class AlarmProvider: ContentProvider() {
    private var mAlarmDatabase: AlarmDatabase? = null


    /**
     * Builds the database lazily; later calls are no-ops once it exists, and if no context is
     * attached the field stays null and the next call tries again.
     */
    private fun initDatabase() {
        if (mAlarmDatabase == null)
            context?.run {
                mAlarmDatabase = Room.databaseBuilder(this, AlarmDatabase::class.java, "alarms.db").build()
            }
    }

    override fun onCreate(): Boolean {
        initDatabase()
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        initDatabase()
        val count = 0
        val match = sURLMatcher.match(uri)
        if (match == ALARMS_ID) {
            context?.contentResolver?.notifyChange(uri, null)
        }
        return count
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        initDatabase()
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        initDatabase()
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        initDatabase()
        return when (sURLMatcher.match(uri)) {
            ALARMS -> 0
            ALARMS_ID -> 0
            else -> 0
        }
    }

    override fun getType(uri: Uri): String? {
        return when(sURLMatcher.match(uri)) {
            ALARMS -> "vnd.android.cursor.dir/alarms"
            ALARMS_ID -> "vnd.android.cursor.item/alarms"
            else -> throw IllegalArgumentException("Unknown URL")
        }
    }

    companion object {
        /**
         * uri authority
         */
        const val AUTHORITY = "com.sharkman.alarm"

        private const val ALARMS = 1
        private const val ALARMS_ID = 2

        /**
         * Starts with NO_MATCH as the root code, so a URI that fits no registered pattern returns
         * -1 from match.
         */
        private val sURLMatcher = UriMatcher(UriMatcher.NO_MATCH)

        val CONTENT_URI = Uri.parse("content://" + AlarmProvider.AUTHORITY + "/alarms")

        /**
         * Registers both patterns when the companion is first used, which happens before any match
         * call because sURLMatcher lives in the same companion.
         */
        init {
            sURLMatcher.addURI(AUTHORITY, "alarms", ALARMS)
            sURLMatcher.addURI(AUTHORITY, "alarms/#", ALARMS_ID)
        }
    }
}
