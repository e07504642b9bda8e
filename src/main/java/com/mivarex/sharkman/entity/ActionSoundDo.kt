package com.mivarex.sharkman.entity

/**
 * 动作 文字 音频实体
 */
class ActionSoundDo(
    val type: Int=ActionSoundDo.TYPE_ACTION,
    val actionTitle: String,
    val actionGroup : MutableList<ActionGroupBean>
    ){

    /**
     * Values for type; a new instance gets TYPE_ACTION when no type is passed.
     */
    companion object{
        //动作
        const val TYPE_ACTION = 1
        //语音
        const val TYPE_SOUND = 2
        //待机 和 开心非开心
        const val TYPE_IDLE = 3
        //静音
        const val TYPE_MUTE = 4
        //充电
        const val TYPE_RECHARGE = 5
        //返回主界面
        const val TYPE_BACK_DESKTOP = 6
        //空不好动画的待机
        const val TYPE_KBN_IDLE = 7
    }

    class ActionGroupBean (val actionId:Int,val desc:String?=null)

}
