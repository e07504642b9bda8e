/*
 * Mutable holder tying an animation's media paths and flags to its AudioEntity list.
 */
package com.mivarex.sharkman.entity

import java.util.ArrayList

class AlarmsUseDo(
    var animId: Long,
    var name: String,
    var cover: String,
    var preview: String,
    var video: String,
    var isLightBg :Int=0,
    var alarmType :Int=0,
    var audio: ArrayList<AudioEntity>
)
