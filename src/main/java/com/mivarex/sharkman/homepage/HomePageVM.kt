/*
 * Backs the home screen: it configures the Unity avatar player, seeds default mall data, feeds the
 * pet and refreshes home data from the server, and polls the loop-coin activity. Network calls go
 * through BsMallService Rx chains that run on the io scheduler and are observed on the main
 * thread. Results go out through caller callbacks, the mLoopCoinInfo LiveData, GlobalVM counters
 * or saved preferences. Home-info refreshes are debounced through mainHandler and
 * homeInfoRunnable, and a successful feed triggers one immediately. Loop-coin polling starts with
 * startLoopActivity, repeats through LocalCounterDownHandler every loopTime milliseconds, and
 * stops when onCleared removes the pending message.
 */
package com.mivarex.sharkman.homepage

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CostCountDto
import com.mivarex.sharkman.datasource.protocol.HomeInfoDto
import com.mivarex.sharkman.datasource.protocol.IntimacyDescriptionDto
import com.mivarex.sharkman.datasource.protocol.MomentFeedDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.IntimacyAction
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.manager.MsgboxManager
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.repo.TaskRepo
import com.mivarex.sharkman.util.WallpaperUtils
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomePageVM(app: Application) : BaseAbsVM(app) {

    private val mUPManager by lazy { UnityPlayerManager.instance }
    private val mWPManager by lazy { UnityWallpaperManager.instance }
    /**
     * Written only by the polling path in loopCoinActivity; checkLoopCoinActivity returns its
     * result through a callback and never touches this LiveData.
     */
    val mLoopCoinInfo by lazy { MutableLiveData<TaskInfoDto.LoopCoinInfo>() }
    private val taskRepo by lazy { TaskRepo() }

    private val mMallRepo by lazy { MallRepo() }

    @JvmField
    val TAG = "HomePageVM"
    /**
     * Applies the saved model scale, then loads the action list for the given avatar code, then
     * spreads the saved random behaviours as varargs into the idle actions.
     */
    fun initUnityConfig(avatarCode: String) {
        mUPManager.setModelScale(PreferencesUtils.spScale())
        //设置模型apk
        mUPManager.getRoleActionListData(avatarCode)
        // 设置待机状态
        mUPManager.setIdleActions(*PreferencesUtils.spSettingRandomBehavior())
    }

    /**
     * Skips saving when the app's wallpaper service is already applied; otherwise the current
     * system wallpaper is saved inside uiCoroutine.
     */
    fun saveWallpaper() {
        //检测壁纸服务是否已经应用
        if (mWPManager.sharkmanWPServiceApply) {
            return
        }
        uiCoroutine {
            WallpaperUtils.saveCurrentSystemWallpaper()
        }
    }

    fun initDefaultMallData() {
        mMallRepo.initDefaultSkinData()
        mMallRepo.initChargeDefaultData()
        mMallRepo.initClockDefaultData()
    }

    /**
     * 壁纸正在运行时，设置临时清除标记并关闭壁纸
     */
    fun restartKBN() {
        Log.d(TAG, "UnityWallpaperManager.instance.isRun:" + UnityWallpaperManager.instance.isRun)
        // When the wallpaper is not running, nothing happens. When it is running, the clean flag
        // is written before closeWallpaper is called.
        if (UnityWallpaperManager.instance.isRun) {
            PreferencesUtils.setWallpaperTempCleanFlag(true)
            UnityWallpaperManager.instance.closeWallpaper()
        }
    }

    fun updateSkinData(id: Long, avatarCode: String, unZipPath: String) {
        mMallRepo.updateSkinData(id, avatarCode, unZipPath)
    }

    /**
     * The callback receives the server cost on success and -1 on error, so callers must treat -1
     * as a failure value. The request code 2 is passed through unchanged.
     */
    fun requestFeedCost(callback: (Int) -> Unit) {
        val reqCode = 2
        BsMallService.getInstance().requestCostCount(reqCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<CostCountDto.Response>() {
                    override fun onPosted(value: CostCountDto.Response) {
                        super.onPosted(value)
                        callback(value.cost)
                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        callback.invoke(-1)
                        LogUtils.d("request feed cost failed, fatal=" + fatal.message)
                    }
                })
    }

    /**
     * A successful feed shows a toast with the gained experience, forces an immediate home-info
     * refresh, checks for intimacy announcements and reports task event 21. On a login error the
     * active account's token is cleared and homeFeed is passed as the completion of
     * re-registration, so the feed is retried after registering.
     */
    fun homeFeed() {
        BsMallService.getInstance()
                .homeFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<MomentFeedDto.Response>() {
                    override fun onPosted(value: MomentFeedDto.Response) {
                        super.onPosted(value)
                        LogUtils.d("homeFeed, onResponse: value=" + value)
                        ToastUtil.showWhiteToast(Utils.getApp().getString(R.string.toast_feed_success, value.upExp), true)
                        requestHomeInfo(true)
                        
                        //报告喂养天数任务
                        IntimacyAction.getInstance().checkIntimacyAnnounce()
                        // Fire-and-forget report: success is only logged, and errors fall through
                        // to SimpleObserver's default handling.
                        BsMallService.getInstance()
                                .reportTaskEventType(arrayListOf(21))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SimpleObserver<ReportTaskDayTypeDto.Response>() {
                                    override fun onPosted(value: ReportTaskDayTypeDto.Response) {
                                        super.onPosted(value)
                                        Log.d(TAG, "TaskType.TASK_TYPE_FEED_DAYS reported")
                                    }
                                })
                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("homeFeed, onFailure: fatal" + fatal.message)
                        // Shows the server's error message when there is one, otherwise the
                        // generic feed-failure string.
                        if (fatal.message != null) ToastUtil.showWhiteToast(fatal.message!!, true) else
                            ToastUtil.showWhiteToast(R.string.faild_moments_feed, true)
                    }

                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                        // The same account switch used in requestHomeInfoFromNetwork chooses which
                        // manager's token is cleared and which one re-registers.
                        if (Utils.useMyAccount()) {
                            MyAccountManager.clearLoginToken()
                            MyAccountManager.registerToShark(null, "onLoginError@homeFeed") { homeFeed() }
                        } else {
                            BsAccountManager.clearLoginToken()
                            BsAccountManager.registerToShark(null, "onLoginError@homeFeed") { homeFeed() }
                        }
                    }
                })
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Debounces refreshes. Each call drops any pending runnable before posting, so only the last
     * call in a burst runs. Example: calls at 0, 100 and 250 ms without immediate give one request
     * near 550 ms. Even with immediate the request is posted, not run synchronously.
     */
    fun requestHomeInfo(immediate: Boolean = false) {
        mainHandler.removeCallbacks(homeInfoRunnable)
        if (immediate) {
            mainHandler.post(homeInfoRunnable)
        } else {
            mainHandler.postDelayed(homeInfoRunnable, 300)
        }
    }

    private fun requestHomeInfoFromNetwork() {
        BsMallService.getInstance().homeInfo(MsgboxManager.syncTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<HomeInfoDto.Response>() {
                    override fun onPosted(value: HomeInfoDto.Response) {
                        super.onPosted(value)
                        LogUtils.d("requestHomeInfo, onResponse: value=$value")
                        // Expects the stored avatar code to be numeric, because toLong throws on
                        // any other text.
                        BSEventHelper.homeResourceExpose(PreferencesUtils.getSkinAvatarCode().toLong(),PreferencesUtils.spSharkSpaceId())
                        value.messageBox?.let { msgBox ->
                            GlobalVM.getInstance().updateMsgboxNewMsgCount(msgBox.messageCount)
                            // A zero count still updates GlobalVM but never clears an earlier
                            // new-message mark.
                            if (msgBox.messageCount > 0) {
                                MsgboxManager.markHasNewMessages()
                            }
                        }

                        value.profile?.let { userProfile ->
                            // Save
                            if (Utils.useMyAccount()) {
                                val mUserProfile: User2Response =
                                        MyAccountManager.getUserProfile() ?: return
                                // Copies five fields into the stored profile and maps nickname to
                                // nickName before saving it back as JSON.
                                mUserProfile.profile?.avatar = userProfile.avatar
                                mUserProfile.profile?.nickName = userProfile.nickname
                                mUserProfile.profile?.gender = userProfile.gender
                                mUserProfile.profile?.level = userProfile.level
                                mUserProfile.profile?.intimacy = userProfile.intimacy
                                PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(mUserProfile))

                            } else {
                                val mUserProfile: UserResponse =
                                        BsAccountManager.getUserProfile() ?: return
                                // The other account type keeps only the avatar and the user name
                                // (from nickname).
                                mUserProfile.profile?.avatar = userProfile.avatar
                                mUserProfile.profile?.userName = userProfile.nickname
                                PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(mUserProfile))
                            }
                            // An empty phone never overwrites the phone already saved.
                            if (userProfile.phone.isNotEmpty()) {
                                PreferencesUtils.setUserLoginPhone(userProfile.phone)

                            }
                            // Sent after the profile is saved, so receivers read the updated
                            // values.
                            Utils.getApp().sendBroadcast(Intent("com.mivarex.sharkman.broadcast.my.PROFILE_UPDATE"))
                        }
                        // Each currency entry updates its own counter in GlobalVM; currencies
                        // absent from the response keep their old counts.
                        value.currency?.forEach {
                            GlobalVM.getInstance().updateCurrencyCount(it.currencyID, it.count)
                        }
                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("requestHomeInfo, onFailure: fatal" + fatal.message)
                    }

                    // Unlike homeFeed, a login error here does not trigger re-registration.
                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                    }
                })
    }

    /**
     * One shared instance, so removeCallbacks in requestHomeInfo can match and drop a pending
     * refresh.
     */
    private val homeInfoRunnable = Runnable {
        requestHomeInfoFromNetwork()
    }

    /**
     * The callback runs only on success. On failure a network-error toast is shown and the
     * callback is never invoked.
     */
    fun intimacyDescription(callback: (IntimacyDescriptionDto.Response) -> Unit) {
        BsMallService.getInstance()
                .intimacyDescription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<IntimacyDescriptionDto.Response>() {
                    override fun onPosted(value: IntimacyDescriptionDto.Response) {
                        super.onPosted(value)
                        LogUtils.d("intimacyDescription, onResponse: value=" + value)
                        callback(value)

                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("intimacyDescription, onFailure: fatal" + fatal.message)
                        ToastUtil.showWhiteToast(R.string.str_net_error, true)
                    }

                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                    }
                })
    }

    /**
     * Runs synchronously on the caller's thread. The callback receives the destination path when
     * FileUtils.copy reports success, otherwise null.
     */
    fun copyWallpaper(type: String, filePath: String, callback: (String?) -> Unit) {
        val newFile = WallpaperUtils.getUserSetWallPaperFile(mimeType = type)
        val newPath = newFile?.path
        val result = FileUtils.copy(filePath, newPath)
        LogUtils.d("copy wallpaper success: $result")
        if (result) {
            callback(newPath)
        } else {
            callback(null)
        }
    }

    /**
     * One poll. A success publishes to mLoopCoinInfo, while errors are only logged; the handler
     * reschedules either way, so polling continues after failures.
     */
    private fun loopCoinActivity() {
        taskRepo.loopCoinActivity().subscribe(object : SimpleObserver<TaskInfoDto.LoopCoinInfo>() {
            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                Log.d("LocalCounterDownHandler", "  super.onError(fatal)")
            }

            override fun onPosted(value: TaskInfoDto.LoopCoinInfo) {
                super.onPosted(value)
                mLoopCoinInfo.value = value
                Log.d("LocalCounterDownHandler", "LocalCounterDownHandler:LoopCoinInfo--->${value}")
            }
        })
    }

    /**
     * Removing message 0 first keeps repeated calls from starting parallel loops. The first poll
     * comes after 1000 ms and later ones every loopTime. Example: starting at t=0 gives polls at 1
     * s, 16 s and 31 s.
     */
    fun startLoopActivity() {
        localCounterDownHandler.removeMessages(0)
        localCounterDownHandler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * 查询循环金币活动，结果通过回调返回，失败时回调 null
     */
    fun checkLoopCoinActivity(callback: ((TaskInfoDto.LoopCoinInfo?) -> Unit)? = null) {
        // One-shot query, separate from polling: it neither starts the loop nor updates
        // mLoopCoinInfo.
        taskRepo.loopCoinActivity().subscribe(object : SimpleObserver<TaskInfoDto.LoopCoinInfo>() {
            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                callback?.invoke(null)
            }

            override fun onPosted(value: TaskInfoDto.LoopCoinInfo) {
                super.onPosted(value)
                Log.d("LocalCounterDownHandler", "LocalCounterDownHandler:checkLoopCoinActivity--->${value}")
                callback?.invoke(value)
            }
        })
    }

    /**
     * Interval in milliseconds between polls once the loop is running.
     */
    private val loopTime: Long = 15000

    private val localCounterDownHandler: LocalCounterDownHandler by lazy {
        LocalCounterDownHandler()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the polling loop by removing its only message type (what=0).
        localCounterDownHandler.removeMessages(0)
    }

    /**
     * Inner class so handleMessage can reach loopCoinActivity and loopTime. Each message triggers
     * one poll and schedules the next, so the loop runs until message 0 is removed.
     */
    inner class LocalCounterDownHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Log.d("LocalCounterDownHandler", "LocalCounterDownHandler:轮训请求")
            loopCoinActivity()
            // Rescheduled right away, without waiting for the asynchronous request to finish.
            localCounterDownHandler.sendEmptyMessageDelayed(0, loopTime)
        }
    }
}
