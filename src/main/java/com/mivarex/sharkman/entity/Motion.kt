/*
 * One motion of an animation, with ids, name, preview and audio path; null strings print as 'null'
 * inside quotes.
 */
package com.mivarex.sharkman.entity

class Motion (var id: Long,
    var name: String?,
    var preview: String?,
    var audioPath: String?,
    var animId: Long,
    var motionId: Int){
    override fun toString(): String {
        return "Motion(id=$id, name='$name', preview='$preview', audioPath='$audioPath', animId=$animId, motionId=$motionId)"
    }
}
