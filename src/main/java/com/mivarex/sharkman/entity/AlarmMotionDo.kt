/*
 * Groups an animation's id, name and cover with its Motion list; toString renders every field,
 * quoting name and cover.
 */
package com.mivarex.sharkman.entity

import java.util.ArrayList

class AlarmMotionDo(
        var animId: Long,
        var name: String?,
        var cover: String?,
        var avatarCode: Int = 20001,//控制 20001 和 20002 单排还是双排 默认20001 单排
        var motions: ArrayList<Motion>){
    override fun toString(): String {
        return "AlarmMotionDo(animId=$animId, name='$name', cover='$cover', avatarCode=$avatarCode, motions=$motions)"
    }

}
