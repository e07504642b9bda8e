/*
 * Runs queued downloads as a started foreground service and leaves the transfer itself to
 * subclasses. Each start command hands over a task list, an optional config and an optional pause,
 * resume or cancel instruction, then lets the subclass begin work. The service stops itself once
 * both the queued list and the in-flight list are empty. Subclasses report back through the
 * download callbacks. Progress is merged on the main thread into at most one update per task per
 * 800 ms, while success, failure and cancel broadcast the task as JSON, drop it from both lists
 * and call startDownloadTask so the next task can begin.
 */
package com.mivarex.sharkman.helper.download

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import com.mivarex.sharkman.common.notification.NotificationConfig
import com.mivarex.sharkman.common.notification.NotificationHelper
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Collections

abstract class DownLoadService<T : DownloadTaskBean> : Service() {
    /**
     * Assigned in onStartCommand only after initDownloadList has run, so on the first start that
     * method cannot read it without an uninitialized-property exception.
     */
    lateinit var downloadConfig: DownloadConfig
    /**
     * Set just before cancelDownload is called and cleared again in startDownloadTask.
     */
    var isCancel = false

    /**
     * HTTP downloads are written to localPath plus this suffix and renamed to localPath in
     * downloadSuccess.
     */
    val tempFileSuffix = ".ssj"

    //同一时间最多下载此数量的文件
    val maxDownNumSameTime = 10

    //正在下载的任务
    val downloadingTasks: MutableList<DownloadTaskBean> =
        Collections.synchronizedList(arrayListOf<DownloadTaskBean>())

    //任务记录
    val taskRecord by lazy { hashMapOf<String, Any>() }

    //暂停类型
    var pauseType = 1

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d("download onCreate")
    }

    /**
     * 下载任务列表
     */
    val downloadTaskList: MutableList<DownloadTaskBean> by lazy {
        Collections.synchronizedList(ArrayList<DownloadTaskBean>())
    }
    /**
     * A read-only view over the same list, not a copy, so it reflects later adds and removals.
     */
    val taskList: List<DownloadTaskBean>
        get() = downloadTaskList

    /**
     * Created on the main looper, so progress updates, notification refreshes and broadcasts run
     * there whichever thread called downloadProgress.
     */
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val currentLength = msg.data.getLong("bundle_download_progress")
                val bean = msg.obj as T
                // Only messages whose what equals the task's hash code, as posted by
                // downloadProgress, are handled.
                if (msg.what == bean.hashCode()) {
                    // The logged figure is the new length minus the length stored at the previous
                    // update.
                    LogUtils.dTag(
                        "downloading",
                        "download speed ${currentLength - bean.currentLength} kb/s"
                    )
                    bean.downloadState = DownLoadState.DOWNLOADING
                    bean.currentLength = currentLength
                    // Percent complete from the stored total; for example, 2,500 of 10,000 gives
                    // 250,000 / 10,000 = 25.
                    bean.progress = ((currentLength * 100) / bean.total).toInt()

                    val notification = getNotification(applicationContext, bean.progress)
                    // Reuses the start id as the notification id, so the existing foreground
                    // notification is replaced with the new percentage instead of a second one
                    // being posted.
                    startForeground(startId, notification)
                    //广播下载进度
                    Utils.getApp().sendBroadcast(getBroadCastIntent(bean, "notifyProgress"))
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)

        val taskBeans = intent?.getParcelableArrayListExtra<T>("taskList")
        LogUtils.d("taskList ${taskBeans?.size ?: 0}")
        this@DownLoadService.startId = startId
        // Enters the foreground at 0% before any list or command handling, with the notification
        // id that later progress updates replace.
        startForeground(startId, getNotification(applicationContext, 0))
        initDownloadList(taskBeans)

        val config = intent?.getParcelableExtra<DownloadConfig>("config")
        // A missing config falls back to the defaults declared in DownloadConfig.
        downloadConfig = config ?: DownloadConfig()

        val task = intent?.getParcelableExtra<T>("bean")
        val type = intent?.getStringExtra("type")
        // A command is acted on only when a non-empty type and a task are both present; unknown
        // types are ignored.
        if (!type.isNullOrEmpty() && task != null) {
            when(type) {
                "pause" -> {
                    pauseDownload(task)
                }
                "resume" -> {
                    resumeDownload(task)
                }
                "cancel" -> {
                    isCancel = true
                    cancelDownload(task)
                }
            }
        }

        // Runs after the list and any command are handled, and checkService then stops the service
        // if nothing is queued or running.
        initFromStart(intent, flags, startId)
        checkService()
        // If the process is killed, the system does not recreate the service, so queued tasks are
        // not resumed automatically.
        return Service.START_NOT_STICKY
    }

    /**
     * Overrides must call super so isCancel is reset before the next task starts.
     */
    @CallSuper
    open fun startDownloadTask() {
        isCancel = false
    }

    abstract fun initDownloadList(taskBeans: ArrayList<T>?)

    abstract fun cancelDownload(task: T?): Boolean

    abstract fun pauseDownload(task: T?)

    abstract fun resumeDownload(task: T?)

    abstract fun initFromStart(intent: Intent?, flags: Int, startId: Int)

    /**
     * The latest start id from onStartCommand, and -1 until the first start command.
     */
    var startId = -1

    fun downloadSuccess(downloadTaskBean: T?) {
        LogUtils.i("downloadSuccess $downloadTaskBean")

        // Only HTTP tasks go through the temporary file, so only they need the rename.
        if (downloadTaskBean is HttpDownloadTaskBean) {
            val src = downloadTaskBean.localPath + tempFileSuffix
            val dest = downloadTaskBean.localPath
            FileUtils.move(src, dest)
        }
        // Drops any pending progress update so it cannot later overwrite the success state with
        // DOWNLOADING.
        handler.removeMessages(downloadTaskBean?.hashCode() ?: 0)
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_SUCCESS
        Utils.getApp().sendBroadcast(getBroadCastIntent(downloadTaskBean, "notifySuccess"))
        removeCurrentAndContinue(downloadTaskBean)
    }

    /**
     * Unlike success, failure and cancel, this keeps the task in both lists, so the service stays
     * alive; type reaches receivers as pause_type.
     */
    fun downloadPause(downloadTaskBean: T?, type: Int) {
        LogUtils.i("downloadPause $type $downloadTaskBean")
        handler.removeMessages(downloadTaskBean?.hashCode() ?: 0)
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_PAUSE
        val intent = getBroadCastIntent(downloadTaskBean, "notifyPause")
        intent?.putExtra("pause_type", type)
        // With a null task no intent is built and nothing is broadcast.
        Utils.getApp().sendBroadcast(intent ?: return)
    }

    fun downloadProgress(downloadTaskBean: T?, progress: Long) {
        if (downloadTaskBean == null) return
        // While an update for this task is pending, new values are dropped, so the value delivered
        // is the one passed when the message was posted, 800 ms earlier.
        if (handler.hasMessages(downloadTaskBean.hashCode())) return
        val message = Message()
        message.what = downloadTaskBean.hashCode()
        message.obj = downloadTaskBean
        val bundle = Bundle()
        bundle.putLong("bundle_download_progress", progress)
        message.data = bundle
        handler.sendMessageDelayed(message, 800)
    }

    fun downloadFail(downloadTaskBean: T?, error: String) {
        LogUtils.i("downloadFail $error $downloadTaskBean")
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_FAIL
        val intent = getBroadCastIntent(downloadTaskBean, "notifyFail")
        // Chooses the error text by connectivity at the moment of failure.
        if (!NetworkUtils.isConnected()) {
            intent?.putExtra("fail_error", StringUtils.getString(R.string.download_fail_no_network))
        } else {
            intent?.putExtra("fail_error", StringUtils.getString(R.string.download_fail))
        }
        handler.removeMessages(downloadTaskBean?.hashCode() ?: 0)
        // A null task returns here, so removeCurrentAndContinue is not reached for it.
        Utils.getApp().sendBroadcast(intent ?: return)
        removeCurrentAndContinue(downloadTaskBean)
    }

    fun downloadCancel(downloadTaskBean: T?) {
        LogUtils.i("downloadCancel $downloadTaskBean")
        handler.removeMessages(downloadTaskBean?.hashCode() ?: 0)
        Utils.getApp().sendBroadcast(getBroadCastIntent(downloadTaskBean, "notifyCancel"))
        removeCurrentAndContinue(downloadTaskBean)
    }

    /**
     * Returns null for a null task. Otherwise the receiver gets the action name, taskType 1 for
     * HTTP tasks and 0 for others, and the whole task serialized to JSON with Gson.
     */
    fun getBroadCastIntent(task: T?, action: String): Intent? {
        if (task == null) return null
        val taskJson = GsonUtils.toJson(task)
        LogUtils.dTag("downloading", "action $action taskJson $taskJson")
        val intent = Intent("com.mivarex.sharkman.helper.download.Download")
        intent.putExtra("action", action)
        intent.putExtra(
            "taskType",
            if (task is HttpDownloadTaskBean) 1 else
                0
        )
        intent.putExtra("task", taskJson)
        return intent
    }

    /**
     * 删除当前任务，并且开始下一个
     */
    fun removeCurrentAndContinue(downloadTaskBean: DownloadTaskBean?) {
        LogUtils.i("removeCurrentAndContinue ${downloadingTasks.contains(downloadTaskBean)}")
        // This is the shared tail of success, failure and cancel: it removes the task from both
        // lists, lets the subclass start the next task, then stops the service if both lists are
        // empty.
        downloadingTasks.remove(downloadTaskBean)
        downloadTaskBean?.let { removeDownloadTask(it) }
        startDownloadTask()
        checkService()
    }

    /**
     * A task that equals one already listed is skipped, so adding the same task twice keeps a
     * single entry.
     */
    fun addDownloadTask(cosxmlDownLoadBean: DownloadTaskBean) {
        if (downloadTaskList.contains(cosxmlDownLoadBean))
            return
        downloadTaskList.add(cosxmlDownLoadBean)
    }

    fun removeDownloadTask(cosxmlDownLoadBean: DownloadTaskBean) {
        downloadTaskList.remove(cosxmlDownLoadBean)
    }

    fun hasTaskInList() = downloadTaskList.size != 0

    /**
     * Stops only when the queued list and the in-flight list are both empty; if either has
     * entries, the service keeps running.
     */
    private fun checkService() {
        LogUtils.i("checkService ${downloadTaskList.size} ${downloadingTasks.size}")
        if (downloadTaskList.size == 0 && downloadingTasks.size == 0) {
            stopSelf()
        }
    }

    companion object {
        /**
         * Builds the foreground notification with a 0 to 100 progress bar and the percentage in
         * the title, so progress 25 shows "25%". The channel group is requested on every call,
         * before the notification is built.
         */
        fun getNotification(context: Context, progress: Int): Notification {
            val name = context.resources.getString(R.string.channel_name_download)
            val desc = context.resources.getString(R.string.channel_desc_download)
            val channelId = NotificationConfig.downloadChannelId
            val groupName = context.resources.getString(R.string.group_name_download)
            NotificationHelper.createNotificationChannelGroup(context,
                "group_sharkman_download", groupName)
            val notification = NotificationUtils
                .getNotification(NotificationUtils.ChannelConfig(
                    channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
                    .setGroup("group_sharkman_download")
                    .setDescription(desc)) {
                        builder ->
                    builder.setSmallIcon(R.drawable.ic_notification_small)
                    builder.setContentTitle(context.resources
                        .getString(R.string.downloading, "$progress%"))
                    builder.setProgress(100, progress, false)
                    builder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    // Silent so that frequent progress refreshes do not play a sound or vibrate.
                    builder.setSilent(true)
            }
            return notification
        }
    }

}
