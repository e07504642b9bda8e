/*
 * Drives the task and activity screens: it loads activities, tasks, rankings and home pictures
 * through TaskRepo into LiveData, works out each pending task's progress from device state and
 * reports it, and opens whatever app, deep link or screen completes a task. Reward files are
 * queued on DownLoadManager, and one listener built by addCallback maps each download back to its
 * task through allTaskList. The changed task then goes to the main-thread updateHandler, which
 * hands every list to all blocks stored by setUpdateBlock. observeEventListLd clears allTaskList
 * and registers that listener, so calling it after getTaskList would discard what getTaskList
 * added, and downloads started before it get no listener from this view model. onCleared drops
 * pending messages and unregisters the listener.
 */
package com.mivarex.sharkman.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.ShareState
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.helper.CommonDialog
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.UseTimeUtils
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.RankInfoDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownLoadCallBack
import com.mivarex.sharkman.helper.download.DownLoadListener
import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.pojo.HomePicVo
import com.mivarex.sharkman.pojo.RankInfoVo
import com.mivarex.sharkman.pojo.RankVo
import com.mivarex.sharkman.pojo.TaskVo
import com.mivarex.sharkman.provider.SharkManProvider
import com.mivarex.sharkman.repo.TaskRepo
import com.mivarex.sharkman.weather.WeatherHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import gxd.app.AlertDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class TaskVM(app: Application) : BaseAbsVM(app) {
    companion object {
        private const val TAG = "TaskVM"//类名称
    }

    /**
     * Created on first use; every repository call in this class goes through this one instance.
     */
    internal val taskRepo by lazy {
        TaskRepo()
    }
    private val taskDetailsLd by lazy {

        MutableLiveData<TaskVo>()
    }
    private val homePicLd by lazy {
        MutableLiveData<List<HomePicVo>>()
    }

    /**
     * One LiveData per activity id, created only by observeSingleActTaskListTaskLd. getTaskList
     * posts to an id only if an entry already exists, so a list loaded before anyone observes that
     * id is not kept.
     */
    internal val singleActTaskListLd by lazy {
        hashMapOf<Long, MutableLiveData<List<TaskVo>>>()
    }
    /**
     * Holds every task loaded by getTaskList across all activities, and is searched by
     * findCurrentTask to match download URLs. It is emptied only in observeEventListLd. As a
     * copy-on-write list it is iterated over a snapshot, so a concurrent addAll does not break a
     * running search.
     */
    internal val allTaskList: MutableList<TaskVo> by lazy {
        CopyOnWriteArrayList<TaskVo>()
    }

    /**
     * Runs on the main looper, so blocks stored by setUpdateBlock always run on the main thread
     * whatever thread called sendMessage. The safe cast hands blocks null when msg.obj is not a
     * list.
     */
    private val updateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            updateBlockMap.forEach { _, updateBlock ->
                updateBlock?.invoke(msg.obj as? List<TaskVo>)
            }
        }
    }
    /**
     * Used only by goFinish for the floating-window permission that type 5 tasks need.
     */
    private val mPermissionHelper by lazy {
        PermissionHelper()
    }

    fun observeRanLoadFinish(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        // Removing this owner's earlier observers first means a repeated call from the same owner
        // replaces its observer instead of adding a second one. Every observe method in this class
        // follows the same pattern.
        ranLoadFinish.removeObservers(lifecycleOwner)
        ranLoadFinish.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    internal val rankInfo by lazy {
        MutableLiveData<RankInfoVo>()
    }
    /**
     * acquireRankReward edits the reward list of this value in place and then reposts the same
     * object.
     */
    internal val selfRankInfo by lazy {
        MutableLiveData<RankVo>()
    }
    internal val rankList by lazy {
        MutableLiveData<List<RankVo>>()
    }
    internal val ranLoadFinish by lazy {
        MutableLiveData<Boolean>()
    }

    fun observeRanList(lifecycleOwner: LifecycleOwner, observer: Observer<List<RankVo>>) {
        rankList.removeObservers(lifecycleOwner)
        rankList.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    fun observeSelfRank(lifecycleOwner: LifecycleOwner, observer: Observer<RankVo>) {
        selfRankInfo.removeObservers(lifecycleOwner)
        selfRankInfo.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    fun observeRankInfo(lifecycleOwner: LifecycleOwner, observer: Observer<RankInfoVo>) {
        rankInfo.removeObservers(lifecycleOwner)
        rankInfo.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    fun observeSingleActTaskListTaskLd(
        eventId: Long,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<TaskVo>>
    ) {
        singleActTaskListLd[eventId]?.removeObservers(lifecycleOwner)

        // The entry is created here if it is missing, so this must run before getTaskList for the
        // same id, or that list is never delivered.
        if (singleActTaskListLd[eventId] == null) {
            singleActTaskListLd[eventId] = MutableLiveData<List<TaskVo>>()
        }
        singleActTaskListLd[eventId]?.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    /**
     * The 200 ms debounce collapses bursts of database emissions into the last one. Each delivered
     * list triggers reportTaskStatus; getTaskList fills allTaskList.
     */
    fun observeEventListLd(
        observer: Observer<List<ActVo>>
    ) {
        // The listener is built only once, but addCallback registers it again on each call.
        addCallback()
        // Cleared before the new database stream starts, so tasks from an earlier load do not
        // linger. getTaskList refills the list.
        allTaskList.clear()
        taskRepo.getEventListFromDb().subscribeOn(Schedulers.io()).debounce(
            200,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            // Errors are dropped silently: the observer and reportTaskStatus run only when there
            // is no throwable, and the value is then assumed to be non-null.
            if (it.throwable == null) {
                observer.onChanged(it.value!!)
                // Each debounced emission re-reads all tasks and reports their progress, with no
                // toast and an empty completion block.
                reportTaskStatus {
                }
            }
        }
    }

    fun observerTaskDetailsLd(
        lifecycleOwner: LifecycleOwner, observer: Observer<TaskVo>
    ) {
        taskDetailsLd.removeObservers(lifecycleOwner)
        taskDetailsLd.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    fun observerHomePicLd(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<HomePicVo>>
    ) {
        homePicLd.removeObservers(lifecycleOwner)
        homePicLd.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }

    /**
     * Returns the last value set, or null before getHomeTask has delivered anything. Because
     * getHomeTask uses postValue, this can still return the old list just after a load finishes.
     */
    fun getHomeActVo() = homePicLd.value

    /**
     * The observer sees only Unit, so whatever the server returns is handled inside TaskRepo. On
     * success this runs reportTaskStatus with the same toast flag.
     */
    fun getEventList(toastError: Boolean = false) {

        taskRepo.getActListFromServer().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Unit>() {
                override fun onPosted(value: Unit) {
                    super.onPosted(value)
                    reportTaskStatus(toastError)
                }

                // On a login error the stored token is cleared, the account registers again, and
                // the whole call is retried from the registration callback. Each further login
                // error starts another round of the same.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    // This flag decides which account manager owns the token that is cleared and
                    // renewed.
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            null,
                            "onLoginError@getEventList"
                        ) {
                            getEventList(toastError)

                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            null,
                            "onLoginError@getEventList"
                        ) {
                            getEventList(toastError)

                        }

                    }
                }
            })

    }

    /**
     * Holds the latest mobile-network download tip dialog opened by the pause handler in
     * addCallback. Each new pause of type 1 replaces it.
     */
    internal var netWorkTipDialog: AlertDialog? = null

    /**
     * Reads one activity's tasks from the database and posts them to that activity's LiveData. It
     * also appends them to allTaskList and passes the same list to callback. A null value does
     * nothing at all, and callback is not called.
     */
    fun getTaskList(eventId: Long, callback: ((List<TaskVo>) -> Unit)? = null) {
        taskRepo.getTaskListFromDb(eventId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribeSingle(true) {
                if (it.value != null) {
                    // toMutableList posts a new list, so later changes to the repository's list
                    // object do not show up in the LiveData.
                    singleActTaskListLd[eventId]?.postValue(it.value?.toMutableList())
                    // download events find their task in allTaskList
                    allTaskList.addAll(it.value!!)

                    LogUtils.d(
                        "post list:${it.value?.toMutableList()?.map<TaskVo, Long> { taskVo ->
                            taskVo.taskId
                        }}"
                    )
                    callback?.invoke(it.value as List<TaskVo>)
                }
            }
    }

    fun acquireRankReward(
        activityId: Int,
        rewardType: Int,
        rewardId: Int,
        successBlock: (Int, Int, Int, RankInfoDto.Reward) -> Unit
    ) {
        // No schedulers are set here, so the threads used are whatever TaskRepo and safeSubscribe
        // provide. Errors never reach successBlock.
        taskRepo.acquireRankReward(activityId, rewardType, rewardId).safeSubscribe(true) {
            if (it.throwable == null) {
                // Every reward in the user's own entry whose rewardId matches is changed in place.
                // If selfRankInfo has no value yet, nothing is changed.
                selfRankInfo.value?.list?.forEach {
                    if (it.rewardId == rewardId) {
                        it.status = 3 //update local status,after success
                    }
                }
                // Posting the same instance still notifies observers, because LiveData does not
                // compare values. When there was no value, this posts null.
                selfRankInfo.postValue(selfRankInfo.value)
                successBlock(activityId, rewardType, rewardId, it.value!!)
            }
        }
    }

    /**
     * Results are observed on io, which is why RankListObserver posts. A refresh republishes only
     * the board and the user's own entry; a load posts the page itself.
     */
    fun getRankList(
        isRefresh: Boolean,
        activityId: Int,
        page: Int,
        pageSize: Int,
    ) {

        // This view model and the paging arguments are handed to RankListObserver together with
        // the refresh flag.
        taskRepo.getRankFromServer(activityId, page, pageSize)
            .subscribeOn(Schedulers.io()).observeOn(
                Schedulers.io()
            ).subscribe(RankListObserver(isRefresh, this, page, pageSize, activityId))


    }


    /**
     * Returns the Single for all stored tasks without subscribing to it. reportTaskStatus
     * subscribes to this Single each time it runs.
     */
    fun getTaskListFromDb(): Single<List<TaskVo>> {

        return taskRepo.getTaskListFromDb()
    }

    fun getTaskDetails(taskId: Long, showTaskDialog: Boolean = false) {
    }


    fun getHomeTask() {
        // On success a copy of the picture list is posted; on error homePicLd keeps its previous
        // value.
        taskRepo.getHomePic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribe(true) {
            if (it.throwable == null) {
                homePicLd.postValue(it.value?.toMutableList())

            }
        }
    }

    /**
     * 计算未完成任务的上报进度：(taskId, type, 进度)
     */
    fun initTaskStatus(tasks: List<TaskVo>?): ArrayList<Triple<Long, Int, Any?>>? {

        // Only taskStatusList is returned. The finished list and the no-event list feed nothing
        // but the log line below.
        val taskStatusList = arrayListOf<Triple<Long, Int, Any?>>()
        val taskFinishedList = mutableListOf<Long>()
        val taskNoEvent = mutableListOf<Long>()


        tasks?.forEach {
            // A task whose device check does not pass keeps this placeholder object.
            // reportTaskStatus turns it into 0 for numeric types, and into an empty day list for
            // types 7 and 8.
            var process: Any? = Any()
            // Only tasks with status 1 are reported. Every other status is recorded as finished
            // and skipped.
            if (it.status != 1) {
                taskFinishedList.add(it.taskId)
                return@forEach
            }

            // Types above 10 never get a progress entry here, whatever their status.
            if (it.type > 10) {
                taskNoEvent.add(it.taskId)
                return@forEach
            }

            when (it.type) {
                1 -> {

                    // Type 1 counts as progress 1 as soon as any listed package is installed.
                    val pkg = installPackname(it.packageNames)
                    if (!pkg.isNullOrEmpty()) {
                        process = 1
                    }
                }

                2 -> {
                    val pkg = it.deeplink?.substring((it.deeplink?.indexOf("=") ?: 0) + 1)
                    if (pkg.isNullOrEmpty()) {
                        return@forEach
                    }
                    if (isAddonDownload(getApplication(), pkg)) {
                        process = 1
                    }
                }

                3 -> {
                    // Types 3, 4 and 5 read the same flags that goFinish sets for those types.
                    if (UnityWallpaperManager.instance.sharkmanWPServiceApply) {
                        process = 1
                    }
                }

                4 -> {
                    if (PreferencesUtils.spFunctionRechargeAnimIsOpen()) {
                        process = 1
                    }
                }

                5 -> {
                    if (PreferencesUtils.spFunctionClockIsOpen()) {
                        process = 1
                    }
                }

                // Usage types measure the first installed package in the list between the task's
                // startTime and endTime. If no listed package is installed, the task is left out
                // of the report entirely.
                6, 7, 8 -> {
                    val pkg = installPackname(it.packageNames)
                    if(pkg==null){
                        return@forEach
                    }
                    val obj = UseTimeUtils.calcTimeRecord(
                        getApplication(),
                        pkg ,
                        it.startTime,
                        it.endTime
                    )

                    // For type 6 the total is divided by 1000 and then by 60 with truncation, so
                    // 185000 becomes 185 and then 3. Types 7 and 8 pass totalDays through for the
                    // per-day report.
                    process =
                        when (it.type) {
                            6 -> {
                                (obj.totalTimes / 1000 / 60).toInt()
                            }

                            7 -> {
                                obj.totalDays
                            }

                            8 -> {
                                obj.totalDays
                            }

                            else -> {}
                        }
                }

                else -> {
                }

            }

            // Every task that reaches this line is reported, including those that still hold the
            // placeholder progress.
            taskStatusList.add(Triple(it.taskId, it.type, process))
        }

        LogUtils.i(
            "task report ${taskStatusList}",
            "task finished $taskFinishedList",
            "task event type $taskNoEvent"
        )

        // Never null despite the nullable return type; a null or empty input gives an empty list.
        return taskStatusList
    }

    /**
     * Returns the first package in list order that is installed, or null when the list is null,
     * empty, or none of its packages is installed.
     */
    fun installPackname(packageNames: ArrayList<String>?): String? {
        packageNames?.forEach {
            if (AppUtils.isAppInstalled(it)) {
                return it
            }
        }
        return null
    }

    /**
     * On success the callback gets true and GlobalVM takes the new balance; on an error it gets
     * false (a login error reaches it not at all).
     */
    fun getTaskReward(taskVo: TaskVo, callback: ((Boolean) -> Unit)?) {

        taskRepo.getTaakReward(taskVo.taskId).subscribe(RewardObserver(callback))

    }


    /**
     * Returns false without queuing anything when any reward lacks a resourceUrl.
     */
    fun receiveReward(task: TaskVo): Boolean {
        return reciveRewordsAndDownload(task)
    }

    fun copyCdk(task: TaskVo) {
        // An empty code only shows the failure toast.
        if (task.cdkCode.isEmpty()) {
            ToastUtil.showToast(StringUtils.getString(R.string.copy_fail))
        } else {
            ClipboardUtils.copyText(task.cdkCode)
            ToastUtil.showToast(StringUtils.getString(R.string.mall_copied))
            // No download starts here. The bean only carries the task's url (an empty string when
            // null) with an empty path, so the update blocks receive it along with the task.
            task.taskBean = HttpDownloadTaskBean(task.url ?: "", "")
            sendMessage(mutableListOf(task))

        }
    }

    fun reciveRewordsAndDownload(downloadTask: TaskVo): Boolean {

        // All or nothing: a single reward with an empty resourceUrl blocks the downloads for the
        // whole task.
        val downloadList = downloadTask.rewards?.filter {
            it.resourceUrl.isEmpty()
        }
        if (!downloadList.isNullOrEmpty()) {
            return false
        }
        val downLoadManager = DownLoadManager.getInstance()
        downloadTask.rewards?.forEach {

            // The storage path depends on resourceType. Any type without its own branch uses the
            // same path as type 2.
            when (it.resourceType) {
                1 -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getUnityResourcePath(it.resourceUrl)
                    )
                )

                2 -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getClockZipPath(it.resourceUrl)
                    )
                )

                3 -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getChargeZipPath(it.resourceUrl)
                    )
                )

                4 -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getLiveWallpaperPath(it.resourceUrl)
                    )
                )

                7 -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getSharkSpaceZipPath(it.resourceUrl)
                    )
                )

                else -> downLoadManager.addDownloadTask(
                    HttpDownloadTaskBean(
                        it.resourceUrl, DownloadHelper.getClockZipPath(it.resourceUrl)
                    )
                )

            }


        }
        // Returns true once the downloads have started, including when rewards is null and nothing
        // was queued.
        downLoadManager.startDownload()
        return true

    }


    /**
     * The single listener this view model builds; it is kept so that onCleared can unregister the
     * same instance.
     */
    private var callback: DownLoadListener<DownloadTaskBean>? = null
    fun addCallback() {
        if (callback == null) {

            // Every handler only acts on HTTP beans. It maps the bean's url to a task through
            // findCurrentTask and ignores any url that matches no loaded task.
            callback = object : DownLoadListener<DownloadTaskBean> {
                override fun onSuccess(obj: DownloadTaskBean) {
                    Log.d(TAG, "onSuccess: $obj")
                    if (obj is HttpDownloadTaskBean) {
                        obj.apply {
                            val currentTask = findCurrentTask(url)
                                ?: return@apply
                            // firstOrNull marks only the first reward with this URL as downloaded,
                            // even when two rewards share that URL.
                            val reward = currentTask.rewards?.firstOrNull {
                                it.resourceUrl == url
                            }

                            reward?.apply {
                                reward.downloadSuccess = true
                            }
                            //存在任务中有多个奖励资源
                            if (currentTask.rewards?.filter { !it.downloadSuccess }
                                    .isNullOrEmpty()) {


                                currentTask.status = 3
                                currentTask.taskBean = this
                                sendMessage(mutableListOf(currentTask))
                            }
                            // An analytics event is sent for each finished reward, even when the
                            // task as a whole is not yet complete.
                            reward?.apply {
                                BSEventHelper.resourceDownloadCompleteEvent(
                                    id, title, resourceType
                                )
                            }
                        }
                    }

                }

                // A cancel and a failure both set status 2 and push the task together with its
                // bean.
                override fun onCancel(obj: DownloadTaskBean) {
                    super.onCancel(obj)
                    if (obj is HttpDownloadTaskBean) {
                        obj
                            .apply {
                                val currentTask = findCurrentTask(url)
                                    ?: return@apply
                                currentTask.status = 2
                                currentTask.taskBean = this
                                sendMessage(mutableListOf(currentTask))
                            }
                    }
                }

                override fun onFail(error: String, obj: DownloadTaskBean) {
                    // The error text from the download manager is shown exactly as received.
                    ToastUtils.showShort(error, *arrayOf())
                    if (obj is HttpDownloadTaskBean) {
                        obj
                            .apply {
                                val currentTask = findCurrentTask(url)
                                    ?: return@apply
                                currentTask.status = 2
                                currentTask.taskBean = this
                                sendMessage(mutableListOf(currentTask))
                            }
                    }
                }

                // Every progress tick sets status 40 and sends a message, so all update blocks run
                // once per tick.
                override fun onProgress(downloadTaskBean: DownloadTaskBean) {
                    if (downloadTaskBean is HttpDownloadTaskBean) {
                        downloadTaskBean
                            .apply {
                                val currentTask = findCurrentTask(url)
                                    ?: return@apply
                                currentTask.taskBean = this
                                currentTask.status = 40
                                currentTask.taskBean = this
                                sendMessage(mutableListOf(currentTask))
                            }
                    }
                }

                override fun onPause(pauseType: Int, downloadTaskBean: DownloadTaskBean) {
                    super.onPause(pauseType, downloadTaskBean)
                    if (downloadTaskBean is HttpDownloadTaskBean) {
                        downloadTaskBean
                            .apply {
                                val currentTask = findCurrentTask(url)
                                    ?: return@apply
                                currentTask.taskBean = this
                                // Pause type 1 sets status 50 and asks the top activity whether to
                                // continue, using a dialog that shows total. Cancel goes to
                                // DownLoadManager.cancel; continue resumes the download, sets
                                // status 40 and pushes the task. Every other pause type sets
                                // status 2.
                                if (pauseType == 1) {
                                    //等待
                                    currentTask.status = 50
                                    // With no top activity the apply block ends here, so the
                                    // status 50 change is never pushed.
                                    val owner: Activity = JunkUtil.weakRef(ActivityUtils.getTopActivity())
                                        ?: return@apply
                                    netWorkTipDialog = CommonDialog.showUseMobileNetDownloadTipDialog(
                                        owner,
                                        total,
                                        {
                                            DownLoadManager.getInstance().cancel(this)
                                        },
                                        {
                                            DownLoadManager.getInstance()
                                                .resume(this)
                                            currentTask.status = 40
                                            sendMessage(mutableListOf(currentTask))
                                        }
                                    )
                                } else {
                                    currentTask.status = 2
                                }
                                currentTask.taskBean = this
                                sendMessage(mutableListOf(currentTask))
                            }
                    }
                }
            }

        }
        // This runs on every call, outside the null check above. Whether registering the same
        // listener twice adds a duplicate depends on DownLoadCallBack.
        DownLoadCallBack.getInstance().registerListener(callback ?: return)
    }

    /**
     * A linear search that returns the first loaded task having any reward whose resourceUrl
     * exactly equals the download URL, or null if none does.
     */
    private fun findCurrentTask(downloadUrl: String): TaskVo? {
        allTaskList.forEach {
            if (it.rewards?.any { reward -> reward.resourceUrl == downloadUrl } == true) {
                return it
            }
        }
        return null
    }

    /**
     * Queries another app's content provider and passes the package name as the selection string.
     * Returns true if any returned row has a non-empty addon_pkg_name. A null cursor, such as when
     * the provider is absent, gives false.
     */
    fun isAddonDownload(context: Context, addonPkgName: String): Boolean {
        var isDownload = false
        val uri = Uri.parse("content://com.piggylab.toybox.addonProvider/query")
        val cursor: Cursor? =
            context.getContentResolver().query(uri, (null), addonPkgName, (null), null)
        while (cursor?.moveToNext() == true) {
            val string = cursor.getString(cursor.getColumnIndex("addon_pkg_name"))
            LogUtils.d(string)
            if (string.isNotEmpty()) {
                isDownload = true
            }
        }
        cursor?.close()
        return isDownload
    }

    /**
     * Runs the action that completes a task, chosen by its type. Tasks of the app itself are
     * skipped. Types 3, 4 and 5 switch the feature on, report progress 1 at once and push the task
     * to the update blocks. The other types only navigate, and their progress is picked up by the
     * next reportTaskStatus.
     */
    fun goFinish(context: Context, taskVo: TaskVo) {
        LogUtils.iTag("taskVo ${taskVo.url} ${taskVo.deeplink}")
        if (taskVo.isSelfApp) {
            Log.d(TAG, "goFinish: return, isSelfApp true")
            return
        }
        when (taskVo.type) {
            1 -> {
                // Tasks that list the companion package are routed through jumpToToyBox. Other
                // type 1 tasks try their deeplink.
                if (taskVo.packageNames?.contains("com.piggylab.toybox") == true) {
                    jumpToToyBox(
                        context,
                        if (!AppUtils.isAppInstalled("com.piggylab.toybox")) taskVo.deeplink else ""
                    )
                } else {
                    JunkUtil.deeplinkJump(
                        context,
                        taskVo.deeplink
                    ) {
                        // The install dialog opens only when the first listed package is missing
                        // and context is an Activity.
                        if (taskVo.packageNames?.isNotEmpty() == true && !AppUtils.isAppInstalled(
                                taskVo.packageNames!![0]
                            )
                        ) {
                            val activity = context as? Activity
                                ?: return@deeplinkJump
                            CommonDialog.showInstallAppDialog(
                                activity,
                                taskVo,
                                object : CommonDialog.InstallAppListener {
                                    override fun onClick() {

                                        JunkUtil.startPackage(context, "com.piggylab.toybox")
                                        ToastUtils.showShort(
                                            context.getString(R.string.mall_opened),
                                            *arrayOf()
                                        )
                                    }
                                }
                            )

                        }
                    }
                }
            }

            2 -> {

                jumpToToyBox(context, taskVo.deeplink)
            }

            3 -> {//wallpaper

                // Progress 1 is reported as soon as applyWallpaper returns.
                UnityWallpaperManager.instance.applyWallpaper()
                ToastUtils.showShort(
                    context.getString(R.string.mall_opened),
                    *arrayOf()
                )
                taskRepo.reportTaskProgress(
                    taskVo.taskId,
                    taskVo.type,
                    1
                ) {
                    sendMessage(mutableListOf(taskVo))
                }
            }

            4 -> {//charge
                // Sets the preference that initTaskStatus checks for type 4, then tells the
                // provider that the charging feature is on.
                PreferencesUtils.setFunctionRechargeAnimIsOpen(true)
                val request = context.getContentResolver()
                SharkManProvider.notifyChargingState(request, true)
                ToastUtils.showShort(
                    context.getString(R.string.mall_opened),
                    *arrayOf()
                )
                taskRepo.reportTaskProgress(
                    taskVo.taskId,
                    taskVo.type,
                    1
                ) {
                    sendMessage(mutableListOf(taskVo))
                }

            }

            5 -> {//clock
                // The permission request needs an Activity; with any other context this type does
                // nothing.
                val activity = context as? Activity ?: return
                mPermissionHelper.applyFloatWindowPermission(
                    activity,
                    object : PermissionHelper.OnPermissionListener {
                        // Only full permission turns the clock on and reports progress. Denied,
                        // denied-forever and later only call super.
                        override fun onAllGranted() {
                            super.onAllGranted()
                            PreferencesUtils.setFunctionClockIsOpen(true)
                            taskRepo.reportTaskProgress(
                                taskVo.taskId,
                                taskVo.type,
                                1
                            ) {
                                sendMessage(mutableListOf(taskVo))
                            }
                            ToastUtils.showShort(
                                context.getString(R.string.mall_opened),
                                *arrayOf()
                            )
                        }

                        override fun onDenied() {
                            super.onDenied()
                        }

                        override fun onDeniedForever() {
                            super.onDeniedForever()
                        }

                        override fun onLater() {
                            super.onLater()
                        }
                    })
            }

            6, 7, 8 -> {//使用应用
                var isInstalled = false
                if (taskVo.packageNames?.contains("com.piggylab.toybox") == true
                ) {
                    jumpToToyBox(context, "")
                } else {
                    // Every installed package in the list is started in turn, not only the first.
                    // The deeplink path runs only when none of them is installed.
                    taskVo.packageNames?.forEach {
                        if (AppUtils.isAppInstalled(it)) {
                            JunkUtil.startPackage(context, it)
                            isInstalled = true
                        }
                    }
                    if (!isInstalled) {
                        JunkUtil.deeplinkJump(
                            context,
                            taskVo.deeplink
                        ) {
                            if (taskVo.packageNames?.isNotEmpty() == true && !AppUtils.isAppInstalled(
                                    taskVo.packageNames!![0]
                                )
                            ) {
                                val activity = context as? Activity
                                    ?: return@deeplinkJump
                                CommonDialog.showInstallAppDialog(
                                    activity,
                                    taskVo,
                                    object : CommonDialog.InstallAppListener {
                                        override fun onClick() {
                                            JunkUtil.startPackage(
                                                context,
                                                "com.piggylab.toybox"
                                            )
                                            ToastUtils.showShort(
                                                context.getString(R.string.mall_opened),
                                                *arrayOf()
                                            )
                                        }
                                    }
                                )

                            }
                        }


                    }
                }
            }

            9 -> {
                jumpToToyBox(context, taskVo.deeplink)
            }
            // Types above 10 open in-app screens by URI: 11 and 16 to 19 go to the home page, 12,
            // 13, 15 and 21 to moments, and 14 and 20 to the mall. Any other type, including 10,
            // does nothing.
            11, 16, 17, 18, 19 -> {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "ssj://act/homepage".toUri()
                    )
                )
            }
            12, 13, 15, 21 -> {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "ssj://act/moments".toUri()
                    )
                )
            }
            14, 20 -> {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "ssj://act/mall".toUri()
                    )
                )
            }

        }
    }

    /**
     * When the companion package is missing, an install dialog opens, but only if context is an
     * Activity; its confirm starts that package and the deeplink is not used. When the package is
     * installed, the deeplink is followed if one is given, otherwise the package is launched, and
     * the deeplink's block also launches it.
     */
    private fun jumpToToyBox(context: Context, deeplink: String?) {
        if (!AppUtils.isAppInstalled("com.piggylab.toybox")) {
            val activity = context as? Activity
                ?: return
            CommonDialog.showToyBoxInstallDialog(activity) {
                JunkUtil.startPackage(context, "com.piggylab.toybox")
                ToastUtils.showShort(
                    context.getString(R.string.mall_opened),
                    *arrayOf()
                )
            }
        } else {
            if (deeplink.isNullOrEmpty()) {
                JunkUtil.startPackage(context, "com.piggylab.toybox")
            } else {
                JunkUtil.deeplinkJump(
                    context,
                    deeplink
                ) {
                    JunkUtil.startPackage(context, "com.piggylab.toybox")
                }
            }
        }
    }

    /**
     * Reads all stored tasks, computes their progress and sends two independent reports: a per-day
     * one for types 7 and 8 and a numeric one for the rest. block runs after the numeric report is
     * issued, or at once when there is none, and never waits for the day report. Because the
     * Single is observed on io, block can run off the main thread.
     */
    fun reportTaskStatus(needToast: Boolean = false, block: (() -> Unit)? = null) {

        getTaskListFromDb().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).safeSubscribeSingle {
            val taskStatusList = initTaskStatus(it.value)

            // 类型 7、8 按天上报，其余按进度上报
            val dayInfoList = mutableListOf<ReportTaskDayTypeDto.ReportTaskDayInfo>()
            // A progress value that is not a list gives an empty day list. Otherwise each Long in
            // it is formatted as a yyyy-MM-dd string.
            taskStatusList?.filter { triple ->
                triple.second == 7 || triple.second == 8
            }?.forEach { triple ->
                val days = (triple.third as? List<*>)?.map { day ->
                    DateUtil.getStringByFormat(day as Long, "yyyy-MM-dd")
                } ?: emptyList()
                dayInfoList.add(
                    ReportTaskDayTypeDto.ReportTaskDayInfo(triple.first, triple.second, days)
                )
            }
            if (dayInfoList.isNotEmpty()) {
                taskRepo.reportTaskByDays(dayInfoList).subscribe(getReportObserver(needToast))
            }

            // Progress that is not an Int, such as the placeholder from initTaskStatus, is
            // reported as 0.
            val reportList = taskStatusList?.filter { triple ->
                triple.second != 7 && triple.second != 8
            }?.map { triple ->
                ReportTaskDto.ReportTaskInfo(triple.first, triple.second, triple.third as? Int ?: 0)
            }
            if (reportList.isNullOrEmpty()) {
                block?.invoke()
                return@safeSubscribeSingle
            }
            taskRepo.reportTaskProgress(reportList) {
                block?.invoke()
            }.subscribe(getReportObserver(needToast))
        }

    }

    /**
     * A report that includes type 23 refreshes the stored task list; errors are only logged.
     */
    fun reportTaskByEvent(taskTypes: ArrayList<Int>) {
        taskRepo.reportTaskByEvent(taskTypes).subscribe(ReportTaskByEventObserver(taskTypes, this))


    }

    /**
     * Turns each returned event into a bare TaskVo holding only id, status and progress, and
     * pushes them all to the update blocks. The local-time error toast appears only when needToast
     * is set.
     */
    private fun getReportObserver(needToast: Boolean): SimpleObserver<ReportTaskDayTypeDto.Response> {
        return object : SimpleObserver<ReportTaskDayTypeDto.Response>() {
            override fun onPosted(value: ReportTaskDayTypeDto.Response) {
                super.onPosted(value)
                sendMessage(
                    value.eventList.map {
                        TaskVo(
                            taskId = it.taskId,
                            status = it.status,
                            progress = it.progress,
                        )
                    }
                )
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                if (fatal is RespThrowable.SharkApiException && needToast &&
                    fatal.state == ShareState.LOCAL_TIME_ERROR

                ) {
                    ToastUtil.showToast(StringUtils.getString(R.string.local_time_error))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pending update messages are dropped first so that no block runs after clearing. The
        // listener is unregistered only if addCallback ever built one.
        updateHandler.removeCallbacksAndMessages(null)
        DownLoadCallBack.getInstance().unregisterListener(callback ?: return)
    }

    /**
     * Maps an activity id to its update block. A new block for the same id replaces the old one,
     * and every message reaches every stored block.
     */
    private val updateBlockMap by lazy {
        hashMapOf<Long, ((List<TaskVo>?) -> Unit)?>()
    }

    fun setUpdateBlock(actId: Long, updateBlock: (List<TaskVo>?) -> Unit) {
        updateBlockMap[actId] = null
        updateBlockMap[actId] = updateBlock
    }

    /**
     * Safe to call from any thread, because the list is delivered later to all blocks on the main
     * thread. It is passed by reference, so changes made to those TaskVo objects before delivery
     * are visible to the blocks.
     */
    internal fun sendMessage(list: List<TaskVo>?) {
        updateHandler.sendMessage(Message.obtain().apply {
            obj = list
        })
    }


    fun getExchangeFlowerInfo(
        activityID: Int,
        callback: ((TaskInfoDto.ExchangeFlowerInfo) -> Unit)? = null
    ) {
        // callback runs only on success, and errors are left to SimpleObserver. No schedulers are
        // set, so TaskRepo decides the threads. The methods below follow the same pattern.
        taskRepo.getExchangeFlowerInfo(activityID).subscribe(object :
            SimpleObserver<TaskInfoDto.ExchangeFlowerInfo>() {
            override fun onPosted(value: TaskInfoDto.ExchangeFlowerInfo) {
                super.onPosted(value)
                callback?.invoke(value)
            }
        })
    }

    fun flowerExchangeSkin(activityID: Int, callback: (String) -> Unit) {
        taskRepo.flowerExchangeSkin(activityID).subscribe(FlowerExchangeSkinObserver(callback))
    }

    fun getWeather(callback: (WeatherHelper.PetWeatherInfo) -> Unit) {
        taskRepo.getWeather().subscribe(object : SimpleObserver<WeatherHelper.PetWeatherInfo>() {
            override fun onPosted(value: WeatherHelper.PetWeatherInfo) {
                super.onPosted(value)
                callback(value)
            }
        })
    }

    fun getPetPush(callback: (WeatherHelper.PetPushInfo) -> Unit) {
        taskRepo.getPetPush().subscribe(object : SimpleObserver<WeatherHelper.PetPushInfo>() {
            override fun onPosted(value: WeatherHelper.PetPushInfo) {
                super.onPosted(value)
                callback(value)
            }
        })
    }

}
