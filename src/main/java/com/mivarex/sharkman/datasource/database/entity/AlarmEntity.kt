/*
 * Room entity for table tb_alarm, one row per alarm with time fields, integer flags, text and
 * linked animation and audio ids. Every column except id is nullable yet defaults to 0 or null.
 */
package com.mivarex.sharkman.datasource.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_alarm")
data class AlarmEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var hour: Int? = 0,
    var minutes: Int? = 0,
    var daysofweek: Int? = 0,
    var alarmtime: Long? = 0,
    var enabled: Int? = 0,
    var vibrate: Int? = 0,
    var message: String? = null,
    var alert: String? = null,
    var type: Int? = 0,
    var deleteAfterUse: Int? = 0,
    var skiptime: Long? = 0,
    var animationId: Long? = 0,
    var animationTypeId: Long? = 0,
    var audioId: Long? = 0,
    var audioType: Int? = 0,
)
