/*
 * When invoked, stops tracking the task as paused and cancels its download. It then stores the
 * given bean with status 2, sends the task to TaskVM and clears netWorkTipDialog.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.pojo.TaskVo

internal class PauseCancelAction(private val currentTask: TaskVo, private val downloadTaskBean: DownloadTaskBean, private val taskVM: TaskVM) :
    () -> Unit {
    override fun invoke() {
        // This reads the url from the old bean, so it must run before taskBean is replaced below.
        DownloadHelper.downloadPauseTaskList.remove(currentTask.taskBean?.url)
        DownLoadManager.getInstance().cancel(downloadTaskBean)
        currentTask.status = 2
        currentTask.taskBean = downloadTaskBean as HttpDownloadTaskBean
        taskVM.sendMessage(listOf(currentTask))
        taskVM.netWorkTipDialog = null
    }
}
