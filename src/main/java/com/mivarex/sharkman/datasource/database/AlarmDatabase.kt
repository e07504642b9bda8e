/*
 * Room database for alarms in alarms.db at schema version 4, with alarm, animation, audio and
 * motion tables behind one DAO each. Callers share one instance, built lazily from
 * JunkUtil.getDIRECT_BOOT_CTX() on the first getInstance call. A creation callback seeds one
 * default alarm row. Two migrations carry the schema from 2 to 3 and from 3 to 4, and Room applies
 * them in version order when it opens an older file.
 */
package com.mivarex.sharkman.datasource.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.database.dao.AlarmAnimationDao
import com.mivarex.sharkman.datasource.database.dao.AlarmAudioDao
import com.mivarex.sharkman.datasource.database.dao.AlarmDao
import com.mivarex.sharkman.datasource.database.dao.AlarmMotionDao
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity

@Database(entities =[AlarmEntity::class,AlarmAnimationEntity::class,AlarmAudioEntity::class,AlarmMotionEntity::class], version = DBConfig.ALARM_DB_VERSION, exportSchema = false)
abstract class AlarmDatabase : RoomDatabase() {

    abstract fun getAlarmDao(): AlarmDao
    abstract fun getAlarmAnimationDao(): AlarmAnimationDao
    abstract fun getAlarmAudioDao(): AlarmAudioDao
    abstract fun getAlarmMotionDao(): AlarmMotionDao

    /**
     * Inserts the same default alarm values as the companion's initAlarmData, but through AlarmDao
     * and the entity's properties instead of raw column names.
     */
    fun initAlarmData() {
        val alarmEntity = AlarmEntity()
        alarmEntity.daysofweek = 31
        alarmEntity.message = "早安"
        alarmEntity.vibrate = 1
        alarmEntity.hour = 6
        alarmEntity.animationId = 30011
        alarmEntity.animationTypeId = 20001
        alarmEntity.audioId = 10001
        alarmEntity.audioType = 1
        getAlarmDao().insert(alarmEntity)
    }

    companion object {

        private val LOCK_OBJ = Any()
        private val INSTANCE by lazy {
            Room.databaseBuilder(
                JunkUtil.getDIRECT_BOOT_CTX(),
                AlarmDatabase::class.java,
                DBConfig.ALARM_DB_NAME
            )
                .addCallback(object : Callback() {
                    // Room calls onCreate only when the file is first created, so a database
                    // upgraded through the migrations never receives this seed row.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        initAlarmData(db)
                    }
                })
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance():AlarmDatabase{
            synchronized(LOCK_OBJ) {
                return INSTANCE
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL with DEFAULT 0 lets SQLite add the column to rows that already exist,
                // and those rows then read 0.
                database.execSQL("ALTER TABLE alarm_animation ADD COLUMN is_light_bg INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE alarm_animation ADD COLUMN avatar_code INTEGER DEFAULT 0 NOT NULL")
                // This table must match what Room expects for AlarmMotionEntity, because Room
                // checks the schema after migrating and refuses to open the database on a
                // mismatch.
                database.execSQL(
                    "CREATE TABLE alarm_motion (_id INTEGER NOT NULL, name TEXT DEFAULT '', " +
                            "pre_file TEXT DEFAULT '', audio_path TEXT DEFAULT '', motion_id INTEGER DEFAULT 0, " +
                            "anim_id INTEGER DEFAULT 0, PRIMARY KEY(_id));"
                )
            }
        }

        /**
         * Writes through the raw database passed to onCreate, so each ContentValues key must match
         * the entity's column name exactly; CONFLICT_REPLACE overwrites any row that collides on a
         * key.
         */
        fun initAlarmData(db: SupportSQLiteDatabase) {
            val values = ContentValues()
            values.put("daysofweek", 31)
            values.put("message", "早安")
            values.put("vibrate", 1)
            values.put("hour", 6)
            values.put("anim_id", 30011L)
            values.put("type_id", 20001L)
            values.put("audio_id", 10001L)
            values.put("audio_type",1)
            db.insert(DBConfig.TABLE_ALARM,SQLiteDatabase.CONFLICT_REPLACE,values)
        }
    }
}
