/*
 * When invoked, opens the task's url as a deeplink through JunkUtil.deeplinkJump with the held
 * context.
 */
package com.mivarex.sharkman.viewmodel

import android.content.Context
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.pojo.TaskVo

internal class OpenDeeplinkAction(private val context: Context, private val task: TaskVo) :
    () -> Unit {
    override fun invoke() {
        JunkUtil.deeplinkJump(context, task.url)
    }
}
