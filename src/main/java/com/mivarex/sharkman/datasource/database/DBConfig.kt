/*
 * Holds the table names, file names and schema versions shared by the Room databases and their
 * migrations. A version constant must rise with each schema change, and a matching migration must
 * be registered for it.
 */
package com.mivarex.sharkman.datasource.database

object DBConfig {

    const val TABLE_ALARM = "alarms"
    const val TABLE_ALARM_ANIMATION = "alarm_animation"
    const val TABLE_ALARM_ANIMATION_AUDIO = "animation_audio"
    const val TABLE_ALARM_MOTION = "alarm_motion"

    const val TABLE_RESOURCE_INFO = "resource_info"
    const val TABLE_TASK_INFO = "task_info"
    const val TABLE_CURRENCY_INFO = "currency_info" // 关联的币种列表
    const val TABLE_EVENT_INFO = "event_info"

    const val TABLE_MSGBOX = "msgbox"

    const val ALARM_DB_VERSION = 4
    const val DB_VERSION = 7
    const val MSGBOX_DB_VERSION = 1

    const val MSGBOX_DB_NAME = "msgbox.db"
    const val ALARM_DB_NAME = "alarms.db"
    const val DB_NAME = "mall.db"

}
