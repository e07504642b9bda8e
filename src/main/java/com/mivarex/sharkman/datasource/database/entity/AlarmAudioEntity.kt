/*
 * Room entity for table tb_alarm_audio, holding an audio's name, local path and res string plus
 * animId and typeId links, which are nullable but default to 0.
 */
package com.mivarex.sharkman.datasource.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_alarm_audio")
data class AlarmAudioEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var localPath: String? = null,
    var res: String? = null,
    var animId: Long? = 0,
    var typeId: Long? = 0,
) {
    // animId is reported under the label animationId
    override fun toString(): String =
        "AlarmAudioEntity(id=$id, name=$name, localPath=$localPath, res=$res, " +
            "animationId=$animId, typeId=$typeId)"
}
