/*
 * When invoked, sets the task's status to 2 and its progress to its total, gives it a new bean for
 * its url, and sends it to TaskVM.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.pojo.TaskVo

internal class FinishTaskAction(private val task: TaskVo, private val taskVM: TaskVM) : () -> Unit {
    override fun invoke() {
        task.status = 2
        task.progress = task.total
        task.taskBean = HttpDownloadTaskBean(task.url ?: "")
        taskVM.sendMessage(listOf(task))
    }
}
