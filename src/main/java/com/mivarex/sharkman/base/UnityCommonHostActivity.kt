/*
 * Hosts one fragment at a time inside a Unity-backed activity and picks which fragment to show
 * from an intent. The same activity also runs upgrade checks, handles account logout, and
 * registers network, app-status and broadcast listeners for the home key, charging and volume.
 * initOnce registers the listeners, clears stale fragments, then sends the launch intent through
 * onNewIntent; every later intent takes the same route into switchFrg. mCurrentFrag tracks the top
 * fragment and is refreshed after each back-stack change, so Unity-ready callbacks reach whichever
 * fragment is on top. Upgrade listeners are attached in onResume and detached in onPause, and
 * global listeners and receivers are removed in onDestroy.
 */
package com.mivarex.sharkman.base

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.core.os.HandlerCompat

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.BaseFragment
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.databinding.LayoutActUnityCommonHostBinding
import com.mivarex.sharkman.datasource.network.account.AccountLogoutListener
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.homepage.HomePageFragment
import com.mivarex.sharkman.manager.AccountChangeManager
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.mivarex.sharkman.service.wallpaper.UnityWallpaperService
import com.mivarex.sharkman.upgrade.CheckVersionListener
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.upgrade.VersionInfo
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.weather.FloatingPetService
import com.mivarex.sharkman.weather.PetRSUtils
import com.mivarex.sharkman.weather.PollingPetPushUtils
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import gxd.app.AlertDialog

import java.io.File

/**
 * Implements the account, download and version-check listener interfaces so that the account
 * managers and UpgradeManager can call this activity back directly.
 */
class UnityCommonHostActivity : UnityVbBaseActivity<LayoutActUnityCommonHostBinding>(),
    AccountLogoutListener, DownloadListener, CheckVersionListener {

    override fun onFileExitNeedInstall() {
        super.onFileExitNeedInstall()
        // 检测到需要安装的安装包,不需要做其他处理
    }

    /**
     * flFrgContainer in this binding is the container that switchFrg adds every fragment to.
     */
    override val mVbHost by lazy {
        LayoutActUnityCommonHostBinding.inflate(layoutInflater)
    }
    private val mPermissionHelper by lazy { PermissionHelper() }
    /**
     * Maps a fragment key to a descriptor holding frgName and envCode, and receives home-key
     * events from the close-system-dialogs receiver.
     */
    private val mHostVM: UnityHostVM by viewModels()
    /**
     * Set when switchFrg adds a fragment and re-read from the back stack in onBackStackChanged;
     * while it is null, switchFrg never skips adding a fragment.
     */
    private var mCurrentFrag: BaseFragment? = null
    private var mCloseSystemDialogsReceiver: BroadcastReceiver? = null
    private var mLinkActionReceiver: BroadcastReceiver? = null
    /**
     * Used as the Handler message token for the delayed charge and volume actions, so a new event
     * cancels only those pending runnables before posting its own.
     */
    private val mLinkActionToken = Any()
    /**
     * Kept so that onDestroy can unregister the same listener instance.
     */
    private var mAppStatusChangedListener: com.blankj.utilcode.util.Utils.OnAppStatusChangedListener? = null

    override fun initOnce() {
        super.initOnce()
        initView()
        registerCloseSystemDialogs()
        // Unregistered in onDestroy with the same listener object.
        NetworkUtils.registerNetworkStatusChangedListener(mOnNetworkStatusChangedListener)
        // onDestroy repeats the Utils.useMyAccount() check to unregister the matching account
        // manager.
        if (Utils.useMyAccount()) {
            MyAccountManager.init(true)
            MyAccountManager.addLogoutListener(this)
        } else {
            BsAccountManager.init(true)
            BsAccountManager.addLogoutListener(this)
        }
        appStartEvent(intent)
        // The FragmentManager can restore fragments when the activity is recreated, and
        // mCurrentFrag would not know about them; removing them all lets the launch intent start
        // from an empty container.
        val allFragments = FragmentUtils.getAllFragments(supportFragmentManager)
        // 判断frag是否销毁，若没有销毁，则销毁
        if (allFragments.isNotEmpty()) {
            FragmentUtils.removeAll(supportFragmentManager)
        }
        // Routes the launch intent through onNewIntent directly, so the first launch and later
        // launches share the same fragment switching and upgrade-check logic.
        onNewIntent(intent)
        forceUpgradeDialog()
        // 监听app状态
        val appStatusChangedListener = object :
            com.blankj.utilcode.util.Utils.OnAppStatusChangedListener {
            // In the foreground the floating pet service is stopped and polling resumes instead; a
            // toast warns if overlay permission is missing.
            override fun onForeground(activity: Activity?) {
                FloatingPetService.showLog("onForeground:::")
                if (FloatingPetService.isSHowPet(this@UnityCommonHostActivity)) {
                    FloatingPetService.stopPetService()
                    PollingPetPushUtils.getInstance().startOnPolling()
                    if (!PermissionUtils.isGrantedDrawOverlays()) {
                        FloatingPetService.showLog("onBackground:::\u6ca1\u6709\u60ac\u6d6e\u6846\u6743\u9650")
                        ToastUtils.showShort(R.string.dlg_permission_message_deshtop_floatwindow)
                    }
                }
            }

            // The reverse of onForeground: the floating pet service starts and polling stops, but
            // only when a local pet exists and pet display is enabled.
            override fun onBackground(activity: Activity?) {
                FloatingPetService.showLog("onBackground:::")
                LogUtils.d(" pet running")
                if (PetRSUtils.hasLocalPet() && FloatingPetService.isSHowPet(this@UnityCommonHostActivity)) {
                    FloatingPetService.startPetService()
                    PollingPetPushUtils.getInstance().stopPolling()
                }
            }
        }
        mAppStatusChangedListener = appStatusChangedListener
        AppUtils.registerAppStatusChangedListener(appStatusChangedListener)

        if (FloatingPetService.isSHowPet(this)) {
            FloatingPetService.whenAppRuncheckServiceStop()
        }
    }

    private fun initView() {
        // Runs two seconds after initOnce on mHandler, so the startup upgrade check and the
        // charge/volume receiver do not start until then.
        mHandler.postDelayed({
            // 启动时检测升级
            UpgradeManager.checkUpgrade(false, 1)
            // 注册充电/音量改变的广播
            registerLinkAction()
        }, 2000L)
    }

    /**
     * Reaches only the fragment that is current at that moment; fragments added later are notified
     * from switchFrg and onBackStackChanged.
     */
    override fun onUnityReady() {
        (mCurrentFrag as? UnityFrgLifecycle)?.onHostUnityReady()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared in onPause, so upgrade callbacks and their dialogs only
        // reach this activity while it is in the foreground.
        UpgradeManager.setCheckVersionListener(this)
        UpgradeManager.addOnDownloadListener(this)
        AccountChangeManager.checkAccountLogin(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent)
        if (intent == null) return
        switchFrg(intent)
        val dlParamCheckUpgrade = getString(R.string.dl_params_check_upgrade)
        // The query parameter name comes from resources. A missing data URI or a missing parameter
        // gives false, so only a link with that parameter set to true starts a check.
        val checkUpgrade = intent.data?.getBooleanQueryParameter(dlParamCheckUpgrade, false) ?: false
        if (checkUpgrade) {
            // 需要检测升级
            if (JunkUtil.getIS_DEBUG()) {
                // 只有debug版本才弹出提示
                ToastUtils.showLong("check_upgrade:$checkUpgrade")
            }
            // 检测版本是否有更新
            if (NetworkUtils.isConnected()) {
                // Records the dialog time before the forced check started by the deep link.
                PreferencesUtils.setUpgradeDialogTime()
                UpgradeManager.checkUpgrade(true, 1)
            } else {
                ToastUtil.showToast(R.string.no_network_tips)
            }
        }
    }

    /**
     * 根据intent切换fragment（切换行为由mHostVM中提供）
     */
    private fun switchFrg(intent: Intent) {
        // step 1: 参数有效检测
        val frgFlag = intent.getStringExtra("trans_flag_1") ?: run {
            // Fallback when the "trans_flag_1" extra is absent: the component's short class name
            // minus its first character, so ".Foo" becomes "Foo". An empty short name gives null.
            Log.i("UnityActivity", "switchFrg: ${intent.component}")
            intent.component?.shortClassName?.takeIf {
                it.isNotEmpty()
            }?.substring(1)
        }
        // Returns without touching the fragments when there is no key or the view model has no
        // descriptor for it.
        val frgDoByFrgName = frgFlag?.let { mHostVM.getFrgDoByFrgName(it) } ?: return

        // step2: Fragment 已存在时，判断跳转行为
        val newVersion = intent.action == Intent.ACTION_VIEW
                && null != intent.data
                && applicationContext.getString(R.string.dl_scheme) == intent.data!!.scheme
                && applicationContext.getString(R.string.dl_host_act) == intent.data!!.host
                && applicationContext.getString(R.string.dl_path_homepage) == intent.data!!.path
        // Becomes true when a home-page deep link carries at least one of the three query
        // parameters; it forces a fragment to be added even when the target is already shown.
        var needTransParams = false
        // newVersion holds only for ACTION_VIEW links whose scheme, host and path equal the
        // resource strings of the home-page link. Those links copy their query parameters into a
        // bundle built on the intent's extras; any other intent passes its extras unchanged.
        var extras: Bundle? = kotlin.run {
            if (newVersion) {
                val value = intent.data!!.getQueryParameter(
                    applicationContext.getString(R.string.dl_params_ssp)
                )
                val valueTab = intent.data!!.getQueryParameter(
                    applicationContext.getString(R.string.dl_params_sspTab)
                )
                val valueAid = intent.data!!.getQueryParameter(
                    applicationContext.getString(R.string.dl_params_aid)
                )
                Log.d(
                    "UnityCommonHostActivity",
                    "dp params: {${value}}-{${valueTab}}-{${valueAid}}"
                )
                val bundle = intent.extras ?: Bundle()
                // apply returns the Boolean itself, so each line both stores the parameter as a
                // side effect and ORs its presence into needTransParams. For example, a link with
                // only the sspTab parameter stores "sspTab_key" and sets the flag to true.
                needTransParams = needTransParams or (null != value).apply {
                    if (this) {
                        bundle.putString("ssp_key", value)
                    }
                }
                needTransParams = needTransParams or (null != valueTab).apply {
                    if (this) {
                        bundle.putString("sspTab_key", valueTab)
                    }
                }
                needTransParams = needTransParams or (null != valueAid).apply {
                    if (this) {
                        bundle.putString("aid_key", valueAid)
                    }
                }
                bundle
            } else {
                intent.extras
            }
        }


        // While a fragment is shown, a request for the home page without parameters is ignored
        // even if a different fragment is on top, and so is a request for the current fragment's
        // class.
        if (mCurrentFrag != null) {
            // 跳转到首页
            if (frgDoByFrgName.frgName == HomePageFragment::class.java.name && !needTransParams) {
                return
            } else if (frgDoByFrgName.frgName == mCurrentFrag?.javaClass?.name && !needTransParams) {
                return
            }
        }

        // step3: 新的Fragment初始化和挂载
        supportFragmentManager.fragmentFactory.instantiate(
            classLoader, frgDoByFrgName.frgName
        ).apply {
            // Arguments default to an empty Bundle when there are no extras.
            arguments = extras ?: Bundle()
            // A non-BaseFragment instance makes the inline apply return from switchFrg before the
            // assignment, so nothing is added and mCurrentFrag keeps its old value.
            mCurrentFrag = this as? BaseFragment ?: return

            // Adds the fragment with envCode as its tag and puts it on the back stack with enter
            // and pop-exit animations. Afterwards, if Unity is already ready, the new fragment is
            // notified at once.
            FragmentUtils.add(
                supportFragmentManager,
                this,
                mVbHost.flFrgContainer.id,
                frgDoByFrgName.envCode,
                true,
                R.anim.activity_up_in,
                0,
                0,
                R.anim.activity_down_out
            )
        }
        // step4: 回调Unity已及时就绪方法
        ((mCurrentFrag as? UnityFrgLifecycle).takeIf { mUnityReady })?.onHostUnityReady()
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        // Waits 10 ms for the pop to finish before reading the top fragment. An empty stack falls
        // through to the base back handling; otherwise the fragment that is top again gets
        // onBackStackResume and onHostUnityReady(true), whereas the other paths call the latter
        // with no argument.
        mHandler.postDelayed({
            // 处理退回至上一个Fragment(animation执行完成后)
            mCurrentFrag = FragmentUtils.getTopInStack(supportFragmentManager) as? BaseFragment
            if (mCurrentFrag == null) super.onBackPressed() else {
                mCurrentFrag?.onBackStackResume()
                ((mCurrentFrag as? UnityFrgLifecycle).takeIf
                { mUnityReady })?.onHostUnityReady(true)
            }
        }, 10)
    }

    private fun appStartEvent(intent: Intent?) {
        // A missing or unknown "extra_from" is reported as "desktop"; "sharkspace" is reported
        // with the "gamespace" label.
        when (intent?.getStringExtra("extra_from")) {
            "funny_stuff" -> BSEventHelper.onEventAppStart("funny_stuff")
            "gamespace" -> BSEventHelper.onEventAppStart("gamespace")
            "sharkspace" -> BSEventHelper.onEventAppStart("gamespace")
            else -> BSEventHelper.onEventAppStart("desktop")
        }
    }

    private val mOnNetworkStatusChangedListener = object :
        NetworkUtils.OnNetworkStatusChangedListener {
        // After reconnecting, auto-download resumes only when a new version exists and no check or
        // download is running. It downloads when the file is absent or its length differs from
        // config.fileSize; for example, a 10 MB partial file against an expected 20 MB is
        // downloaded again.
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            // 检测是否需要下载
            if (UpgradeManager.needAutoDownload() && !UpgradeManager.isChecking()
                && !UpgradeManager.isDownloading() && UpgradeManager.hasNewVersion()
            ) {
                val versionInfo = UpgradeManager.getVersionInfo()
                if (versionInfo != null) {
                    val fileExist = versionInfo.file?.exists()!!
                    if (fileExist) {
                        // 文件存在，判断文件上一次下载的文件大小是否一致
                        if (versionInfo.file?.length() != versionInfo.config?.fileSize) {
                            UpgradeManager.downloadUpgradeFile(versionInfo = versionInfo)
                        }
                    } else {
                        UpgradeManager.downloadUpgradeFile(versionInfo = versionInfo)
                    }
                }
            }

            // 重连后，继续下载
            if (mForceUpgradeDialog?.isShowing == true) {
                // Restarts the download whenever the force-upgrade dialog is still showing,
                // whatever the auto-download conditions were.
                val versionInfo = UpgradeManager.getVersionInfo()
                if (versionInfo != null) {
                    UpgradeManager.downloadUpgradeFile(versionInfo = versionInfo)
                }
            }
            // Refreshes currency and sign-in status on every reconnect.
            GlobalVM.getInstance().requestUserCurrencyDetail()
            GlobalVM.getInstance().getTodaySignInStatus_2()
        }

        override fun onDisconnected() {
        }
    }


    /**
     * 注册系统弹窗关闭（Home键）监听
     */
    private fun registerCloseSystemDialogs() {
        // The receiver object is created only once, but each call to this method registers it
        // again.
        if (mCloseSystemDialogsReceiver == null)
            mCloseSystemDialogsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                    if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                        mHostVM.onHomeKeyDown(true)
                        val reason = intent.getStringExtra("reason")
                        LogUtils.d("onReceive: " + intent.action + " reason:" + reason)
                        // Only the "smartswitchoff" reason closes the activity; every
                        // close-system-dialogs broadcast still reports a home-key press to the
                        // view model.
                        if (SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF == reason) {
                            finish()
                        }
                    }
                }
            }

        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(mCloseSystemDialogsReceiver, filter)
    }

    private fun registerLinkAction() {
        if (mLinkActionReceiver == null) {
            mLinkActionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

                    // Events are dropped while mResumeTime is 0, and also when the link-action
                    // preference is off.
                    if (mResumeTime == 0L) return
                    if (!PreferencesUtils.spLinkActionStatus() || intent == null) {
                        return
                    }
                    LogUtils.d("UnityCommonHostActivity -> onReceive: action=${intent?.action}")
                    if (intent?.action == Intent.ACTION_POWER_CONNECTED) { //充电
                        //延迟一下，统一效果
                        mHandler.removeCallbacksAndMessages(mLinkActionToken)
                        // The pending runnable is cancelled first and a new one is posted with the
                        // token after 150 ms, so a burst of events plays one random action of type
                        // 5 about 150 ms after the last event.
                        val runnable = Runnable { //延迟150毫秒才响应
                            mUPManager.playRandomAction(
                                *UnityActionSoundDataUtil.getActionIdArrayByType(5)
                            )
                        }
                        if (mLinkActionToken == null) {
                            mHandler.postDelayed(runnable, 150)
                        } else {

                        HandlerCompat.postDelayed(mHandler, runnable, mLinkActionToken, 150)
                    }
                    } else if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") { //音量
                        //延迟一下，统一效果
                        if (JunkUtil.isSilentMode(applicationContext)) {
                            // Volume changes act only when JunkUtil.isSilentMode returns true, and
                            // they are debounced the same way with type 4 actions.
                            mHandler.removeCallbacksAndMessages(mLinkActionToken)
                            val runnable = Runnable { //延迟150毫秒才响应
                                mUPManager.playRandomAction(
                                    *UnityActionSoundDataUtil.getActionIdArrayByType(4)
                                )
                            }
                            if (mLinkActionToken == null) {
                                mHandler.postDelayed(runnable, 150)
                            } else {

                                HandlerCompat.postDelayed(mHandler, runnable, mLinkActionToken, 150)
                            }
                        }
                    }
                }
            }
        }

        // Both actions share one receiver; it is registered on the delayed path from initView.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(mLinkActionReceiver, filter)
    }

    /**
     * Set through the ACTIVITY_DOWNLOADLISTENER_INIT dialog callback; onConnected checks whether
     * it is showing to resume downloading.
     */
    var mForceUpgradeDialog: AlertDialog? = null
    private fun forceUpgradeDialog() {
        if (DialogHelper.mDownloadSuccess) {
            // Acts only when DialogHelper.mDownloadSuccess is set, the dialog is still showing and
            // a new version exists; it then shows a new version dialog in place of the old one.
            if (mForceUpgradeDialog?.isShowing == true && UpgradeManager.hasNewVersion()) {
                // 暂时关闭之前的弹窗
                mForceUpgradeDialog?.dismiss()
                // Uses the version cached by onFoundNewVersion and stops if none has been cached.
                val versionInfo = versionInfo ?: return
                // 强制升级
                DialogHelper.showNewVersionDialog(
                    "5.0.388.20250331",
                    this@UnityCommonHostActivity, versionInfo,
                    object : DialogHelper.OnDialogClickListener {
                        // Only APK_DOWNLOAD starts a download; any other flag is ignored here.
                        override fun onDialogClick(flag: Int) {
                            when (flag) {
                                DialogHelper.DialogClickFlag.APK_DOWNLOAD -> UpgradeManager.downloadUpgradeFile(
                                    versionInfo = versionInfo
                                )
                            }
                        }

                        override fun onDialogClick(flag: Int, dialog: AlertDialog) {
                            super.onDialogClick(flag, dialog)
                            if (flag == DialogHelper.DialogClickFlag.ACTIVITY_DOWNLOADLISTENER_INIT) {
                                mForceUpgradeDialog = dialog
                            }
                        }
                    }
                )
            }
        }
    }


    /**
     * Cached by onFoundNewVersion and read by forceUpgradeDialog.
     */
    private var versionInfo: VersionInfo? = null

    /**
     * 查找到最新版本
     */
    override fun onFoundNewVersion() {
        LogUtils.d("onFoundNewVersion:")
        // The elvis return happens before the assignment, so a null result keeps the previously
        // cached version.
        versionInfo = UpgradeManager.getVersionInfo() ?: return
        if (!UpgradeManager.hasNewVersion()) return
        // 显示首页升级红点
        val fragment = supportFragmentManager.fragments.firstOrNull { it is HomePageFragment }
        (fragment as? HomePageFragment)?.showRedTips()
        // 未下载时，显示升级提示
        if (mResumeTime == 0L || UpgradeManager.isDownloading()) {
            // Activity is not active or downloading upgrade file.
            return
        }
        // Past the resumed and not-downloading gate; the home-page red dot above is shown even
        // when the dialog is skipped.
        LogUtils.d("onFoundNewVersion: onResume and is not downloading")
        // The download here is passed this activity as context, unlike the other download calls in
        // this class.
        DialogHelper.showNewVersionDialog(
            "5.0.388.20250331",
            this@UnityCommonHostActivity, versionInfo!!,
            object : DialogHelper.OnDialogClickListener {
                override fun onDialogClick(flag: Int) {
                    when (flag) {
                        DialogHelper.DialogClickFlag.APK_DOWNLOAD -> UpgradeManager.downloadUpgradeFile(
                            this@UnityCommonHostActivity, versionInfo!!
                        )
                    }
                }

                override fun onDialogClick(flag: Int, dialog: AlertDialog) {
                    super.onDialogClick(flag, dialog)
                    if (flag == DialogHelper.DialogClickFlag.ACTIVITY_DOWNLOADLISTENER_INIT) {
                        mForceUpgradeDialog = dialog
                    }
                }
            })
    }

    override fun onNotFound(from: Int) {
        // 1 is the source code that both checkUpgrade calls in this class pass; the result only
        // produces a log entry.
        if (from == 1) {
            LogUtils.d("onNotFound:")
            // 检查没有新版本，不做提醒
        }
    }

    /**
     * 文件已经存在，可直接执行安装
     */
    override fun onSuccess(file: File) {
        // Called when the download listener reports a finished file; UpgradeManager starts
        // installing it.
        UpgradeManager.install(this, file)
        LogUtils.d("onSuccess:")
    }

    override fun onDownloadPause() {
        LogUtils.d("onDownloadPause:")
    }

    override fun onError() {
        LogUtils.d("onError:")
    }

    override fun onDownloadStart() {
        LogUtils.d("onDownloadStart:")
    }

    override fun onProgress(read: Long, total: Long) {
        LogUtils.d("onProgress: read: $read total: $total")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 按键、触屏显示时间
        BSEventHelper.onStatusEvent()
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume so that UpgradeManager stops calling back into a paused activity.
        UpgradeManager.setCheckVersionListener(null)
        UpgradeManager.removeOnDownloadListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in initOnce.
        NetworkUtils.unregisterNetworkStatusChangedListener(mOnNetworkStatusChangedListener)
        mAppStatusChangedListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        mAppStatusChangedListener = null
        if (Utils.useMyAccount()) {
            MyAccountManager.unregister()
        } else {
            BsAccountManager.unregister()
        }
        mCloseSystemDialogsReceiver?.let { unregisterReceiver(it) }
        // mLinkActionReceiver is still null if the two-second delayed registration has not run, so
        // let skips the unregister.
        mLinkActionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * 退出登录
     *
     * @param manualLogoutConfirmed 被动退出登录可继续正常使用，不用处理。主动退出登录后，退出主界面页面
     *
     */
    override fun logout(manualLogoutConfirmed: Boolean) {
        Log.i(TAG, "logout: manualLogoutConfirmed: $manualLogoutConfirmed")
        // A running Unity wallpaper is hidden, closed and its service stopped on both passive and
        // manual logout.
        if (UnityWallpaperManager.instance.isRun) {
            UnitySyncManager.syncVisible(false)
            UnityWallpaperManager.instance.closeWallpaper()
            stopService(Intent(this@UnityCommonHostActivity, UnityWallpaperService::class.java))
        }
        //主动退出登录，需要跳转到主界面
        if (manualLogoutConfirmed) {
            // Only a manual logout clears data and restarts the app; a passive logout leaves the
            // screen usable.
            AccountChangeManager.clearDataAndRestartApp(applicationContext)
        }
    }

    companion object {
        const val TAG = "UnityCommonHostActivity"
        private const val SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF = "smartswitchoff"

        /**
         * 启动UnityCommonHostActivity并展示T对应的Fragment
         * @param act 发起跳转的Activity
         */
        inline fun <reified T : UnityBaseFragment> start(
            act: Activity,
            sspTab: String? = null,
            aid: String? = null,
        ) {
            // T's simple name goes into "trans_flag_1", the key switchFrg passes to
            // getFrgDoByFrgName. aid is only stored when sspTab is present. These extras become
            // fragment arguments, but they do not set needTransParams because that flag is only
            // raised for deep links.
            Log.d("UnityCommonHostActivity", "dp params: {${sspTab}}-{${aid}}")
            act.startActivity(
                Intent(act, UnityCommonHostActivity::class.java)
                    .apply {
                        putExtra("trans_flag_1", T::class.java.simpleName)
                        // ssp 跳转
                        if (null != sspTab) {
                            putExtra("sspTab_key", sspTab)
                            if (null != aid) {
                                putExtra("aid_key", aid)
                            }
                        }
                    },
                // 添加转场特效
                ActivityOptions.makeCustomAnimation(act, R.anim.activity_up_in, 0).toBundle()
            )
        }

        /**
         * Builds the same fragment-key intent without parameters or animation; the caller starts
         * it.
         */
        inline fun <reified T : UnityBaseFragment> getIntent(context: Context): Intent {
            return Intent(context, UnityCommonHostActivity::class.java)
                .apply {
                    putExtra("trans_flag_1", T::class.java.simpleName)
                }
        }

        /**
         * Uses a fixed "IntimacyFragment" key in place of a reified type.
         */
        fun startIntimacyFragment(act: Activity) {
            act.startActivity(
                Intent(act, UnityCommonHostActivity::class.java)
                    .apply {
                        putExtra("trans_flag_1", "IntimacyFragment")
                    },
                // 添加转场特效
                ActivityOptions.makeCustomAnimation(act, R.anim.activity_up_in, 0).toBundle()
            )
        }

        /**
         * Refreshes pet data, then enables and starts the pet after 200 ms on the main looper.
         * Meanwhile it asks for float-window permission, and only after that is granted does it
         * ask for notification permission.
         */
        fun downPetFinish(act: Activity) {
            com.mivarex.sharkman.weather.PetRSUtils.initWeatherData()
            com.mivarex.sharkman.weather.PetMangeUtils.updaterPetInfo()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                com.mivarex.sharkman.weather.FloatingPetService.setShowPet(
                    BaseApplication.instance,
                    true
                )
                com.mivarex.sharkman.weather.PetRSUtils.setRunPet()
                com.mivarex.sharkman.weather.FloatingPetService.initWeatherData()
            }, 200.toLong())
            // The local helper is captured by the listener so that the same instance makes the
            // follow-up notification request.
            val mPermissionHelper = PermissionHelper()
            mPermissionHelper.applyFloatWindowPermission(
                act,
                R.string.dlg_permission_message_deshtop_floatwindow,
                true,
                object : PermissionHelper.OnPermissionListener {
                    override fun onAllGranted() {
                        super.onAllGranted()
                        mPermissionHelper.applyNotificationPermission(act, object :
                            PermissionHelper.OnPermissionListener {})
                    }
                })
        }
    }
}
