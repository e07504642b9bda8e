/*
 * When invoked, sets status 2, fills progress up to total, and attaches a new HttpDownloadTaskBean
 * built from the task's url. It then passes the single task to TaskVM.sendMessage.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.pojo.TaskVo

internal class FinishTaskOnAllGrantedAction(private val task: TaskVo, private val taskVM: TaskVM) :
    () -> Unit {
    override fun invoke() {
        task.status = 2
        task.progress = task.total
        task.taskBean = HttpDownloadTaskBean(task.url ?: "")
        taskVM.sendMessage(listOf(task))
    }
}
