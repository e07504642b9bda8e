/*
 * Room entity for table tb_alarm_animation: one row per animation, with nullable name and file
 * strings and two integer fields, all printed by its overridden toString.
 */
package com.mivarex.sharkman.datasource.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats the default id of 0 as unset, so insert assigns a new generated key.
 */
@Entity(tableName = "tb_alarm_animation")
data class AlarmAnimationEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var cover: String? = null,
    var previewFile: String? = null,
    var animationFile:String? = null,
    var lightBg:Int = 0,
    var avatarCode:Int = 0
) {
    // lightBg is reported under the label isLightBg
    override fun toString(): String =
        "AlarmAnimationEntity(id=$id, name=$name, cover=$cover, previewFile=$previewFile, " +
            "animationFile=$animationFile, isLightBg=$lightBg, avatarCode=$avatarCode)"
}
