/*
 * Collects download tasks into a pending batch and hands it, with a DownloadConfig, to the cos or
 * the http download service by foreground-service intent, clearing the batch after each hand-off.
 * Pause, resume and cancel reach the service that matches the task's type. Http tasks handed over
 * are kept in a set that shrinks on pause or cancel here or on end states reported to the listener
 * registered at construction, so httpTask can find a running task by url.
 */
package com.mivarex.sharkman.helper.download

import android.content.ComponentName
import android.content.Intent
import com.mivarex.sharkman.helper.download.cosxml.CosxmlDownLoadBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.Utils
import java.util.ArrayList
import java.util.Collections

class DownLoadManager {
    companion object {
        private val LOCK_OBJ = Any()

        @JvmStatic
        fun getInstance(): DownLoadManager = synchronized(LOCK_OBJ) { downloadManager }

        // Callers use both forms.
        val instance: DownLoadManager
            @JvmName("instance") get() = getInstance()

        private val downloadManager: DownLoadManager by lazy {
            DownLoadManager()
        }
    }

    /**
     * Pending batch, filled by addDownloadTask and emptied by either start method, so each task is
     * sent once.
     */
    private val downloadTaskList by lazy {
        ArrayList<DownloadTaskBean>()
    }

    // Http tasks handed to the service, until it reports them done, failed, paused or cancelled,
    // or they are paused or cancelled here.
    private val httpTasks = Collections.synchronizedSet(HashSet<DownloadTaskBean>())

    /**
     * Keeps httpTasks in step with what the service reports: success, failure, cancel and pause
     * drop the task, progress leaves it.
     */
    init {
        DownLoadCallBack.getInstance().registerListener(object : DownLoadListener<DownloadTaskBean> {
            override fun onSuccess(downloadTaskBean: DownloadTaskBean) { httpTasks.remove(downloadTaskBean) }
            override fun onProgress(downloadTaskBean: DownloadTaskBean) {}
            override fun onFail(error: String, downloadTaskBean: DownloadTaskBean) { httpTasks.remove(downloadTaskBean) }
            override fun onCancel(downloadTaskBean: DownloadTaskBean) { httpTasks.remove(downloadTaskBean) }
            override fun onPause(pauseType: Int, downloadTaskBean: DownloadTaskBean) { httpTasks.remove(downloadTaskBean) }
        })
    }

    /** The http task of url that the service has queued or is downloading. */
    fun httpTask(url: String) = synchronized(httpTasks) { httpTasks.firstOrNull { (it as? HttpDownloadTaskBean)?.url == url } }



    fun addDownloadTask(cosxmlDownLoadBean: DownloadTaskBean) {
        // A task already pending, by equals, is skipped, so adding the same bean twice queues it
        // once.
        if (downloadTaskList.contains(cosxmlDownLoadBean)){
            return
        }
        downloadTaskList.add(cosxmlDownLoadBean)
    }

    fun startCosDownload(downloadConfig:DownloadConfig = DownloadConfig()) {
        Utils.getApp().startForegroundService(
                cosDownloadServiceIntent()
                        .putExtra("config",downloadConfig)
                .putExtra("taskList", ArrayList(downloadTaskList)))
        // The service gets a copy, since the list is cleared here; cos tasks never enter
        // httpTasks.
        downloadTaskList.clear()
    }


    fun startDownload(downloadConfig:DownloadConfig = DownloadConfig()) {
        // Only http beans are tracked, though the whole batch, of any type, goes to the http
        // service.
        httpTasks.addAll(downloadTaskList.filterIsInstance<HttpDownloadTaskBean>())
        Utils.getApp().startForegroundService(
                httpDownloadServiceIntent()
                        .putExtra("config",downloadConfig)
                        .putExtra("taskList", ArrayList(downloadTaskList)))
        downloadTaskList.clear()
    }

    fun resume(downloadTaskBean: DownloadTaskBean){
        sendCmdToService("resume",downloadTaskBean)
    }

    fun pause(downloadTaskBean: DownloadTaskBean){
        sendCmdToService("pause",downloadTaskBean)
    }

    fun cancel(downloadTaskBean: DownloadTaskBean){
        sendCmdToService("cancel",downloadTaskBean)
    }

    private fun sendCmdToService(cmd:String,downloadTaskBean: DownloadTaskBean){
        if (downloadTaskBean is HttpDownloadTaskBean){
            // Pause and cancel stop tracking at once instead of waiting for the service's
            // callback.
            if (cmd == "resume") httpTasks.add(downloadTaskBean) else httpTasks.remove(downloadTaskBean)
            if (cmd == "resume"){
                // resuming re-queues the task as waiting
                Utils.getApp().startForegroundService(
                    httpDownloadServiceIntent()
                        .putExtra("type",cmd)
                        .putExtra("config",DownloadConfig(1))
                        .putExtra("taskList", arrayListOf(
                            downloadTaskBean.apply {
                                // Changes the caller's own bean, since apply returns that same
                                // object.
                                downloadState = "download_waiting"
                            }
                        )))
            }else{
                // Pause and cancel send the single bean under "bean", not a task list.
                Utils.getApp().startForegroundService(httpDownloadServiceIntent()
                    .putExtra("type",cmd)
                    .putExtra("bean",downloadTaskBean))
            }
        }else if (downloadTaskBean is CosxmlDownLoadBean){
            // Cos beans get the command with no tracking; beans of any other type send nothing.
            Utils.getApp().startForegroundService(cosDownloadServiceIntent()
                .putExtra("type",cmd)
                .putExtra("bean",downloadTaskBean))
        }
    }

    private fun cosDownloadServiceIntent():Intent
        = Intent("com.mivarex.sharkman.cosdownload").apply {
            // Naming the component makes the intent explicit, so it reaches this service class
            // whatever the action string.
            this.component = ComponentName("com.mivarex.sharkman",
                "com.mivarex.sharkman.helper.download.cosxml.CosxmlDownloadService")

        }

    private fun httpDownloadServiceIntent():Intent
            = Intent("com.mivarex.sharkman.httpdownload").apply {
        this.component = ComponentName("com.mivarex.sharkman",
                "com.mivarex.sharkman.helper.download.http.HttpDownloadService")

    }



}
