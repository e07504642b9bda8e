/*
 * Wraps a task's URL in a no-argument callback that opens it through the context's deeplinkJump
 * when run.
 */
package com.mivarex.sharkman.viewmodel

import android.content.Context
import com.mivarex.sharkman.common.util.deeplinkJump
import com.mivarex.sharkman.pojo.TaskVo

class GoFinishDeeplinkAction(private val context: Context, private val vo: TaskVo) : () -> Unit {
    override fun invoke() {
        context.deeplinkJump(vo.url)
    }

}
