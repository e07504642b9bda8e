/*
 * Room database backing mall.db at schema version 7, with resource, task, currency and event
 * tables behind one DAO each. getInstance hands out a single instance, built lazily from the
 * application context returned by Utils.getApp(). Six migrations cover versions 1 through 7, and
 * Room chains them by start and end version, so a version 1 file runs all six in order. The
 * builder leaves out allowMainThreadQueries, so Room rejects queries made on the main thread.
 */
package com.mivarex.sharkman.datasource.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivarex.sharkman.datasource.database.dao.CurrencyDao
import com.mivarex.sharkman.datasource.database.dao.EventDao
import com.mivarex.sharkman.datasource.database.dao.ResourceDao
import com.mivarex.sharkman.datasource.database.dao.TaskInfoDao
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.datasource.database.entity.EventEntity
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity
import com.blankj.utilcode.util.Utils

@Database(entities = [ResourceEntity::class,
    TaskInfoEntity::class,
    CurrencyEntity::class,
    EventEntity::class],version = DBConfig.DB_VERSION,exportSchema = false)
abstract class BsMallDB : RoomDatabase() {

    abstract  fun currencyDao(): CurrencyDao
    abstract  fun taskInfoDao(): TaskInfoDao
    abstract  fun resourceDao(): ResourceDao
    abstract  fun eventDao(): EventDao

    companion object {

        private val LOCK_OBJ = Any()

        /**
         * The lambda runs on the first getInstance call, and by then every MIGRATION val in the
         * companion is initialised. Registration order does not matter, because Room picks the
         * path by version numbers.
         */
        private val INSTANCE by lazy {
            Room.databaseBuilder(
                Utils.getApp(),
                BsMallDB::class.java,
                DBConfig.DB_NAME
            ).addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .build()
        }

        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Rebuilds resource_info through a new table, because SQLite's ALTER TABLE cannot
            // change existing columns or constraints. It also replaces task_info and event_info
            // outright, which discards their rows, and creates currency_info.
            override fun migrate(database: SupportSQLiteDatabase) {

                // 新表
                database.execSQL(
                    "CREATE TABLE `resource_info_new` (`resource_id` INTEGER PRIMARY KEY NOT NULL," +
                            " `resource_type` INTEGER NOT NULL, `version` INTEGER NOT NULL," +
                            " `action_id` INTEGER, `assets` TEXT, `assets_hash` TEXT, `label` TEXT," +
                            " `name` TEXT NOT NULL, `tip` TEXT NOT NULL," +
                            " `description` TEXT NOT NULL, `playbill` TEXT," +
                            " `cover` TEXT NOT NULL, `apply_image` TEXT, `static_bg` TEXT," +
                            " `status` INTEGER NOT NULL, `avatar_code` TEXT, `disable_cover` TEXT NOT NULL," +
                            " `thumbnail` TEXT," +
                            " `start_time` INTEGER NOT NULL DEFAULT 0, `end_time` INTEGER NOT NULL DEFAULT 0," +
                            " `assets_local_path` TEXT NOT NULL, `resource_get_time` INTEGER NOT NULL, " +
                            "`currency_id` INTEGER NOT NULL DEFAULT 1, " +
                            "`currency_count` INTEGER NOT NULL DEFAULT 0," +
                            " `video_info` TEXT)"
                )

                // 插入数据并分组
                database.execSQL("DELETE FROM `resource_info` WHERE `action_id` = 20001")
                // Only the listed columns are copied, so start_time, currency_id and
                // currency_count take their defaults of 0, 1 and 0. Rows with resource_type 6 are
                // skipped. GROUP BY keeps one row per resource_id, with SQLite taking the other
                // columns from one row of that group, so duplicates cannot break the new primary
                // key. Rows with action_id 20001 are already gone, removed by the preceding
                // delete.
                database.execSQL(
                    "INSERT INTO resource_info_new (`resource_id`,`resource_type`,`version`," +
                            "`action_id`,`assets`,`assets_hash`,`label`,`name`,`tip`,`description`," +
                            "`playbill`,`cover`,`apply_image`,`static_bg`,`status`,`avatar_code`," +
                            "`disable_cover`,`thumbnail`,`end_time`,`assets_local_path`," +
                            "`resource_get_time`,`video_info`) " +
                            "SELECT " +
                            "`resource_id`,`resource_type`,`version`," +
                            "`action_id`,`assets`,`assets_hash`,`label`,`name`,`tip`,`description`," +
                            "`playbill`,`cover`,`apply_image`,`static_bg`,`status`,`avatar_code`," +
                            "`disable_cover`,`thumbnail`,`end_time`,`assets_local_path`," +
                            "`resource_get_time`, `video_info` FROM resource_info " +
                            "WHERE resource_type != 6 GROUP BY `resource_id`"
                )

                // 删除旧表
                database.execSQL("DROP TABLE resource_info")
                // The rename has to come after the drop because the target name must be free;
                // after it, Room finds the table under the name the entity expects.
                database.execSQL("ALTER TABLE resource_info_new RENAME TO resource_info")

                // task_info is dropped rather than altered, so every stored task row is lost. The
                // new definition must match TaskInfoEntity, because Room validates the schema
                // after migrating.
                database.execSQL("DROP TABLE task_info")
                database.execSQL(
                    "CREATE TABLE `task_info` (" +
                            "`task_id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL," +
                            " `title` TEXT NOT NULL, `progress_type` INTEGER NOT NULL," +
                            " `total` INTEGER NOT NULL, `progress` INTEGER NOT NULL," +
                            " `description` TEXT NOT NULL, `package_name` TEXT NOT NULL," +
                            " `deeplink` TEXT NOT NULL, `url` TEXT, `status` INTEGER NOT NULL," +
                            " `type` INTEGER NOT NULL, `cdk` TEXT, `cdk_reward` TEXT, " +
                            "`reward_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL," +
                            " `end_time` INTEGER NOT NULL, `currency_id` INTEGER NOT NULL," +
                            " `count` INTEGER NOT NULL, PRIMARY KEY(`task_id`))"
                )

                // event_info likewise loses all its rows; later migrations add h5_url, rank_type
                // and task_currency_id on top of this definition.
                database.execSQL("DROP TABLE event_info")
                database.execSQL(
                    "CREATE TABLE `event_info` (" +
                            "`event_id` INTEGER NOT NULL, `label` TEXT NOT NULL, " +
                            "`type` INTEGER NOT NULL, `bg` TEXT NOT NULL," +
                            " `title_url` TEXT NOT NULL, `color` TEXT NOT NULL, `rule` TEXT NOT NULL," +
                            " `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`event_id`))"
                )

                // IF NOT EXISTS keeps this statement from failing when a currency_info table is
                // already present.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `currency_info` (" +
                            "`currency_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `icon` TEXT NOT NULL, " +
                            "PRIMARY KEY(`currency_id`))"
                )
            }
        }

        /**
         * Runs last in the chain. NOT NULL DEFAULT 0 gives every existing resource a
         * resource_bind_id of 0, since SQLite refuses to add a NOT NULL column that has no
         * non-null default.
         */
        val MIGRATION_6_7: Migration = object : Migration(6, 7) { //  扩展属性（resource_bind_id）
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE resource_info ADD COLUMN resource_bind_id INTEGER  NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Existing events get a task_currency_id of 0 through the column default.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) { //  扩展属性（task_currency_id）
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE event_info ADD COLUMN task_currency_id INTEGER  NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Both new columns are NOT NULL, so their defaults fill the existing rows: rank_type
         * becomes 0 and reward_icon takes its declared default.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {   // 扩展属性（rank_type、reward_icon）
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE event_info ADD COLUMN rank_type INTEGER  NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE task_info ADD COLUMN reward_icon TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {   // h5扩展属性
            override fun migrate(database: SupportSQLiteDatabase) {
                // h5_url is nullable and has no default, so existing events read null.
                database.execSQL(
                    "ALTER TABLE event_info ADD COLUMN h5_url TEXT"
                )
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {   // 币种列表属性
            override fun migrate(database: SupportSQLiteDatabase) {
                // currency_list is nullable text, so existing resources hold null until they are
                // rewritten.
                database.execSQL(
                    "ALTER TABLE resource_info ADD COLUMN currency_list TEXT"
                )
            }
        }

        /**
         * Locking on LOCK_OBJ around the lazy read returns the same instance to every caller.
         */
        fun getInstance():BsMallDB{
            synchronized(LOCK_OBJ) {
                return INSTANCE
            }
        }

    }
}
