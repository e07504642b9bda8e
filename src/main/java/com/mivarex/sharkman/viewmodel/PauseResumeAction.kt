/*
 * When invoked, resumes the given download through DownLoadManager, then clears TaskVM's
 * netWorkTipDialog reference so the dialog is no longer held.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.DownloadTaskBean

internal class PauseResumeAction(private val downloadTaskBean: DownloadTaskBean, private val taskVM: TaskVM) :
    () -> Unit {
    override fun invoke() {
        DownLoadManager.getInstance().resume(downloadTaskBean)
        taskVM.netWorkTipDialog = null
    }
}
