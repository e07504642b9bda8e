/*
 * Reacts to the start of an animation that a list item triggered. It sends an action event,
 * restyles the clicked row for the animation's duration, and forwards the click to the view's
 * listener. Completion and failure are ignored.
 */
package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.entity.ActionSoundDo
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.util.UnityActionSoundDataUtil

class ItemChildClickAnimationCallback(private val view: FunctionListView, private val position: Int, private val functionDo: ActionSoundDo) : UnityHookObj.AnimationCallback {

    override fun startPlay(srcCode: Int, duration: Long) {
        // The event is sent only when srcCode maps to an action that has a title.
        UnityActionSoundDataUtil.getActionBeanByActionId(srcCode)?.actionTitle?.let {
            BSEventHelper.dollAction(it, 2, PreferencesUtils.getSkinAvatarCode(), srcCode.toString())
        }
        view.changListItemStyle(position, duration.toInt())
        view.onListAdapterClickListener?.let {
            it.onActionSoundClick(duration, functionDo, srcCode)
        }
    }


    override fun complete(srcCode: Int) {

    }

    override fun failed(srcCode: Int) {

    }


}
