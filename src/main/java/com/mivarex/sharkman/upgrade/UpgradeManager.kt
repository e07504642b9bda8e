/*
 * Runs the app's self-upgrade flow. It asks the server for an upgrade config, checks whether this
 * device and version should get the new APK, downloads it into filesDir/upgrade through
 * DownLoadManager and opens it with the package installer. Events from the shared DownLoadCallBack
 * are matched on the config's fileUrl and passed into this object's DownloadListener methods,
 * which update versionInfo.status and post messages to a main-looper Handler that notifies every
 * registered listener. versionInfo is shared state that every method reads; download, install and
 * status calls do nothing until checkUpgrade has stored a config in it.
 */
package com.mivarex.sharkman.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import androidx.core.content.FileProvider

import com.mivarex.sharkman.common.util.LAZY_IMEI
import com.mivarex.sharkman.common.util.LAZY_MODEL
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.VERSION_NAME
import com.mivarex.sharkman.datasource.network.Config
import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import com.mivarex.sharkman.datasource.network.entity.UpgradeVersionInfoBean
import com.mivarex.sharkman.datasource.network.http.ApiManager
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownLoadCallBack
import com.mivarex.sharkman.helper.download.DownLoadListener
import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.DownloadConfig
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.weight.UpgradeStatusTextView
import com.mivarex.sharkman.weight.UpgradeStatusTextView.UpgradeStatus
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

import java.io.File
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UpgradeManager : DownloadListener {

    private const val TAG = "UpgradeManager"

    /**
     * Throttle window for progress: after one progress update is forwarded, later ones are dropped
     * until this many milliseconds have passed.
     */
    const val PROGRESS_DELAY = 500L

    private const val WHAT_PROGRESS = 1

    private const val WHAT_SUCCESS = 2

    private const val WHAT_PAUSE = 3

    private const val WHAT_ERROR = 4

    /**
     * handleMessage never handles this code. Its only use is as a marker: while a message with
     * this code is queued, onProgress forwards nothing.
     */
    private const val WHAT_PROGRESS_DELAY = 5

    /**
     * Gets onNotFound(from) when no upgrade applies, or onFoundNewVersion() when one does.
     */
    internal var checkVersionListener: CheckVersionListener? = null

    /**
     * Set before the request and cleared on every way out of the callbacks, so a checkUpgrade call
     * made while a request is in flight returns at once.
     */
    private var isChecking: Boolean = false

    /**
     * Created lazily by checkUpgrade. It is set back to null when the server's description or
     * device filter rules the upgrade out, which makes needCheckVersion() true again.
     */
    private var versionInfo : VersionInfo? = null

    /**
     * Notified on the main thread in the order added. A listener added twice is called twice, and
     * removeOnDownloadListener removes every equal entry.
     */
    val mDownloadListenerArrays = ArrayList<DownloadListener>()

    /**
     * False means the last onFoundNewVersion had no listener to receive it, so
     * setCheckVersionListener replays it to the next listener set.
     */
    internal var callBackSuccess = true

    /**
     * These codes are passed through to onNotFound. Only REQUEST_FROM_UPGRADE_PAGE changes
     * behaviour here: it adds the "latest version" toast on result code 100.
     */
    const val REQUEST_FROM_HOME_PAGE = 1

    const val REQUEST_FROM_SETTING_PAGE = 2

    const val REQUEST_FROM_UPGRADE_PAGE = 3

    /**
     * Bound to the main looper, so listeners run on the UI thread whatever thread the download
     * callbacks arrive on.
     */
    private var mMainHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_PROGRESS -> {
                    msg.data.run {
                        val read = getLong("read", 0)
                        // Both senders always put "read" and "total", so these defaults apply only
                        // to a bundle without those keys.
                        val total = getLong("total", 1)
                        Log.d(TAG, "read: $read   --- total: $total")
                        for (temp in mDownloadListenerArrays) {
                            temp.onProgress(read, total)
                        }
                    }
                }

                // obj carries the File that onSuccess(File) attached.
                WHAT_SUCCESS -> for (temp in mDownloadListenerArrays) temp.onSuccess(msg.obj as File)
                WHAT_PAUSE -> for (temp in mDownloadListenerArrays) temp.onDownloadPause()
                WHAT_ERROR -> for (temp in mDownloadListenerArrays) temp.onError()
            }
        }
    }

    /**
     * Registered once, when the object is first used. Each callback passes an event on only if it
     * is an HttpDownloadTaskBean whose url equals versionInfo.config.fileUrl, so other downloads,
     * and any download while versionInfo is null, are ignored.
     */
    init {
        DownLoadCallBack.getInstance().registerListener(object : DownLoadListener<DownloadTaskBean> {
            override fun onCancel(bean: DownloadTaskBean) {
                super.onCancel(bean)
            }

            override fun onSuccess(downloadTaskBean: DownloadTaskBean) {
                versionInfo?.config?.fileUrl?.apply {
                    if (downloadTaskBean is HttpDownloadTaskBean && downloadTaskBean.url == this){
                        // A File argument can't match this object's onSuccess(DownloadTaskBean),
                        // so this calls the manager's onSuccess(File).
                        onSuccess(File(downloadTaskBean.localPath))
                    }
                }
            }

            override fun onFail(error: String, downloadTaskBean: DownloadTaskBean) {
                versionInfo?.config?.fileUrl?.apply {
                    if (downloadTaskBean is HttpDownloadTaskBean && downloadTaskBean.url == this){
                        onError()
                    }
                }
            }

            override fun onProgress(downloadTaskBean: DownloadTaskBean) {
                versionInfo?.config?.fileUrl?.apply {
                    if (downloadTaskBean is HttpDownloadTaskBean && downloadTaskBean.url == this){
                        // Two Long arguments resolve to the manager's onProgress(read, total),
                        // which applies the 500 ms throttle.
                        onProgress(downloadTaskBean.currentLength,downloadTaskBean.total)
                    }
                }
            }

            override fun onPause(pauseType: Int,downloadTaskBean: DownloadTaskBean) {
                versionInfo?.config?.fileUrl?.apply {
                    if (downloadTaskBean is HttpDownloadTaskBean && downloadTaskBean.url == this){
                        onDownloadPause()
                    }
                }
            }

        })
    }


    /**
     * Runs one network check and routes the result into versionInfo, SharedPreferences,
     * auto-download, auto-install and the listener.
     */
    fun checkUpgrade(force: Boolean, from: Int) {

        if (isChecking) {
            return
        }
        if (versionInfo == null) {
            versionInfo = VersionInfo()
        }
        // The check time is stamped before the request, so it is recorded even when the request
        // fails.
        versionInfo?.lastCheckTime = System.currentTimeMillis()
        isChecking = true
        Log.d(TAG, "checkUpgrade: isChecking, force:$force, time:$versionInfo")
        // Sends "0.0.0" in place of the real version when the stored upgrade version is "0". Any
        // other stored value sends VERSION_NAME.
        ApiManager.checkConfig(LAZY_IMEI, if (StringUtils.equals(PreferencesUtils.spAppUpgradeVersion(), "0"))  "0.0.0" else VERSION_NAME.orEmpty(), "apk2")
                .enqueue(object : Callback<BaseResponse> {
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        Log.d(TAG, "onFailure:${t.message}")
                        checkVersionListener?.onNotFound(from)
                        isChecking = false

                    }

                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        Log.d(TAG, "onResponse: ${if (Config.DEBUG_DOWNLOAD) response.body() else ""}")
                        // Code 100 only marks the status CHECK and, from the upgrade page, shows a
                        // toast. Processing still goes on to read data below.
                        if (response.body()?.code == 100) {
                            if (from == REQUEST_FROM_UPGRADE_PAGE) {
                                ToastUtil.showWhiteToast(R.string.is_last_version)
                            }
                            versionInfo?.status = UpgradeStatusTextView.UpgradeStatus.CHECK
                        }
                        val config = response.body()?.data
                        if (config != null) {
                            // The stored dstVersion is what the next call's "0" test reads.
                            config.dstVersion?.apply {
                                PreferencesUtils.setAppUpgradeVersion(this)
                            }
                            versionInfo?.config = config
                            // Derives the APK path from dstVersion; for example, "2.1.0" gives
                            // filesDir/upgrade/2.1.0.apk.
                            versionInfo?.file = getConfigFile(com.blankj.utilcode.util.Utils.getApp(), config.dstVersion)
                            // Saved before the description and device filters run, so the stored
                            // JSON keeps this config even if versionInfo is cleared just below.
                            PreferencesUtils.setAppUpgradeInfo(GsonUtils.toJson(versionInfo))
                            // The description field holds JSON of its own, parsed here into
                            // UpgradeVersionInfoBean. A null force section ends in onNotFound.
                            val upgradeVersionInfoBean: UpgradeVersionInfoBean? = GsonUtils.fromJson(versionInfo?.config?.description, UpgradeVersionInfoBean::class.java)
                            val forceBean = upgradeVersionInfoBean?.force
                            if (forceBean == null) {
                                // No force section in the description: treat as no upgrade available
                                versionInfo = null
                                checkVersionListener?.onNotFound(from)
                            } else {
                                // An empty or null platform list applies to every device.
                                // Otherwise the list must contain LAZY_MODEL.
                                var isCurrentDeviceSupport = false
                                LogUtils.iTag(TAG, "support devices " + forceBean.needUpgradePlatform)
                                if (forceBean.needUpgradePlatform.isNullOrEmpty()) {
                                    LogUtils.iTag(TAG, "current version support all device ")
                                    isCurrentDeviceSupport = true
                                } else if (forceBean.needUpgradePlatform?.contains(LAZY_MODEL) == true) {
                                    isCurrentDeviceSupport = true
                                }
                                if (!isCurrentDeviceSupport) {
                                    LogUtils.iTag(TAG, "current device not support upgrade ：$LAZY_MODEL")
                                    versionInfo = null
                                    checkVersionListener?.onNotFound(from)
                                    // Cleared here because this return skips the reset at the end
                                    // of onResponse.
                                    isChecking = false
                                    return
                                }
                                // A file counts as complete only if its length equals
                                // config.fileSize. A partial file goes to the download branch.
                                if (versionInfo?.file != null && versionInfo?.file?.exists() == true && versionInfo?.file?.length() == config.fileSize) {
                                    Log.d(TAG, "onResponse: file exist and to install ${if (Config.DEBUG_DOWNLOAD) versionInfo?.file?.absolutePath else ""}")
                                    isChecking = false
                                    // Auto-install runs only if no install dialog was opened since
                                    // today's midnight and dstVersion is newer than the running
                                    // version.
                                    if (appNeedToInstall() && hasNewVersion()) {
                                        versionInfo?.apply {
                                            file?.apply {
                                                install(com.blankj.utilcode.util.Utils.getApp(), this)
                                            }
                                        }
                                    }
                                    var needShowUpgrade = false
                                    // Shown only for a forced config when the running version is
                                    // below lowVersion (the same -1 test hasNewVersion uses) or is
                                    // listed in containVersion.
                                    if (forceBean.isForce) {
                                        val lowVersion = forceBean.lowVersion
                                        needShowUpgrade = Utils.compareVersion(lowVersion) == -1 || forceBean.containVersion?.contains(VERSION_NAME) == true
                                    }
                                    // With the file already downloaded, the listener is told only
                                    // if the caller forced the check or the server requires it.
                                    if (force || needShowUpgrade) {
                                        callBackSuccess = checkVersionListener != null
                                        checkVersionListener?.onFoundNewVersion()
                                    }
                                } else {
                                    // With no complete file, the download starts only on Wi-Fi
                                    // with auto-upgrade enabled. The listener is told about the
                                    // new version either way, whatever force is.
                                    if (needAutoDownload()){
                                        versionInfo?.apply {
                                            downloadUpgradeFile(com.blankj.utilcode.util.Utils.getApp(), this)
                                        }
                                    }
                                    callBackSuccess = checkVersionListener != null
                                    checkVersionListener?.onFoundNewVersion()
                                }
                            }
                        } else {
                            // No data leaves versionInfo non-null, so needCheckVersion() stays
                            // false after this.
                            checkVersionListener?.onNotFound(from)
                        }
                        isChecking = false

                    }

                })
    }

    fun needAutoDownload() = NetworkUtils.isWifiConnected() && PreferencesUtils.spAutoUpgrade()

    fun isChecking() = isChecking

    fun needCheckVersion() = versionInfo == null

    fun getVersionInfo() = versionInfo

    fun hasNewVersion(): Boolean {
        Log.i(TAG, "versionInfo?.config: ${versionInfo?.config}")
        Log.i(TAG, "compareVersion: ${Utils.compareVersion(versionInfo?.config?.dstVersion) == -1}")
        // True only when a config is present and its dstVersion passes the -1 comparison.
        return versionInfo?.config != null && Utils.compareVersion(versionInfo?.config?.dstVersion) == -1
    }


    /**
     * Installs right away if the target file is already complete. Otherwise it queues an HTTP
     * download of fileUrl to that path. With an incomplete file and a null fileUrl, nothing
     * happens. Progress is forwarded only if the url matches the versionInfo field's config, not
     * this parameter's.
     */
    fun downloadUpgradeFile(context: Context = com.blankj.utilcode.util.Utils.getApp(), versionInfo: VersionInfo){
        val config = versionInfo.config
        if (config != null){
            val fileUrl = config.fileUrl
            var localFile = versionInfo.file
            if (localFile == null){
                localFile = getConfigFile(context,config.dstVersion)
            }

            Log.d(TAG, "downloadUpgradeFile: ${if (Config.DEBUG_DOWNLOAD) localFile?.absolutePath else ""}")
            if (localFile != null) {
                if (localFile.exists() && localFile.length() == config.fileSize){
                    install(context, localFile)
                    for (temp in mDownloadListenerArrays) {
                        temp.onFileExitNeedInstall()
                    }
                } else if (fileUrl != null) {
                    // Posts a first progress message whose read value is the size of any partial
                    // file already on disk.
                    onDownloadStart()
                    DownLoadManager.instance.run {
                        addDownloadTask(HttpDownloadTaskBean(fileUrl,localFile.absolutePath))
                        startDownload(DownloadConfig(1))
                    }
                }
            }
        }
    }

    fun isDownloading() : Boolean{
        // Returns false when there is no config or fileUrl. Otherwise it returns whatever
        // ApiManager reports for that url.
        versionInfo?.config?.fileUrl?.apply {
            return ApiManager.isDownloading(this)
        }
        return false
    }

    fun stopDownload() {
        versionInfo?.config?.fileUrl?.apply {
            ApiManager.stopDownload(this)
        }

    }

    /**
     * Compares today's local midnight (the milliseconds field is left as it was) with the stored
     * time. For example, a dialog last shown yesterday at 22:00 gives true, and one shown today at
     * 08:00 gives false.
     */
    fun needShowUpgradeTips(): Boolean {
        val lastTime = PreferencesUtils.lastUpgradeDialogTime()
        val milliseconds = Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            timeInMillis
        }
        Log.d(TAG, "needShowUpgradeTips: today:" + milliseconds + " last:" + lastTime)
        return milliseconds > lastTime
    }

    /**
     * Same daily gate, using the install-dialog time that install() records when the installer
     * activity starts.
     */
    fun appNeedToInstall() : Boolean {
        val lastTime = PreferencesUtils.lastInstallDialogTime()
        val milliseconds = Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            timeInMillis
        }
        Log.d(TAG, "appNeedToInstall: today:" + milliseconds + " last:" + lastTime)
        return milliseconds > lastTime
    }

    /**
     * Same daily gate, using the stored mobile-data confirmation time.
     */
    fun needShowMobileDataTips() : Boolean {
        val lastTime = PreferencesUtils.lastMobileDataConfirmTime()
        val milliseconds = Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            timeInMillis
        }
        Log.d(TAG, "needShowMobileDataTips: today:" + milliseconds + " last:" + lastTime)
        return milliseconds > lastTime
    }

    /**
     * If an earlier onFoundNewVersion was dropped, it is replayed here when versionInfo exists.
     * The flag is reset even when inf is null, in which case the replay reaches no one.
     */
    fun setCheckVersionListener(inf: CheckVersionListener?) {
        checkVersionListener = inf
        if (!callBackSuccess) {
            callBackSuccess = true
            LogUtils.i("callback when last time fail")
            if (null != versionInfo) {
                checkVersionListener?.onFoundNewVersion()
            }
        }
    }

    /**
     * Returns null when dstVersion is null. Otherwise it creates the upgrade folder if needed, but
     * not the file.
     */
    internal fun getConfigFile(context: Context,dstVersion : String?) : File? {
        val file = if (dstVersion !=null) File(context.filesDir, "upgrade/${dstVersion}.apk") else null
        file?.apply {
            if (this.parentFile?.exists() == false){
                this.parentFile?.mkdirs()
            }
        }
        return file
    }


    /**
     * Opens the APK through a FileProvider URI with read permission. The named installer package
     * is targeted when it is installed; otherwise the system picks a handler.
     */
    fun install(context: Context, apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.mivarex.sharkman.fileProvider", apk),
                    "application/vnd.android.package-archive")
        if (AppUtils.isAppInstalled("com.mivarex.packageinstaller")) {
            intent.setPackage("com.mivarex.packageinstaller")
        } else {
            Log.d(TAG, "PackageInstaller not found.")
        }

        try {
            Log.d(TAG, "install: ${apk.name}")
            context.startActivity(intent)
            // Recorded only after startActivity returns without throwing, so appNeedToInstall()
            // stays true after a failed launch.
            PreferencesUtils.setInstallDialogTime()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(TAG, "install: ERROR, delete file:${apk.name}")
            // If the installer can't be started, the APK is deleted, so the next check or download
            // fetches it again.
            apk.delete()
        }
    }

    fun addOnDownloadListener(inf: DownloadListener) {
        Log.d(TAG, "addOnDownloadListener: inf: $inf")
        mDownloadListenerArrays.add(inf)
    }

    /**
     * Compares with equals, so a null argument removes nothing.
     */
    fun removeOnDownloadListener(inf: DownloadListener?) {
        Log.d(TAG, "removeOnDownloadListener: inf: $inf")
        val iterator = mDownloadListenerArrays.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener == inf) {
                iterator.remove()
            }
        }
    }

    /**
     * No extra behaviour. downloadUpgradeFile calls onFileExitNeedInstall on the registered
     * listeners directly.
     */
    override fun onFileExitNeedInstall() {
        super.onFileExitNeedInstall()
    }

    /**
     * Marks the status START and sends the current partial size against config.fileSize. It sends
     * nothing when config is null.
     */
    override fun onDownloadStart() {
        versionInfo?.status = UpgradeStatus.START
        versionInfo?.config?.run {
            val message = Message.obtain().apply {
                what = WHAT_PROGRESS
                val bundle = Bundle()
                bundle.putLong("read", versionInfo?.file?.length() ?: 0)
                bundle.putLong("total", this@run.fileSize)
                data = bundle
            }
            mMainHandler?.sendMessage(message)
        }
    }

    /**
     * For example, calls at 0, 100 and 600 ms forward only the ones at 0 and 600. read and total
     * in versionInfo are updated only for forwarded calls.
     */
    override fun onProgress(read: Long, total: Long) {
        if (mMainHandler?.hasMessages(WHAT_PROGRESS_DELAY) == false) {
            versionInfo?.status = UpgradeStatus.START
            versionInfo?.read = read
            versionInfo?.total = total
            val message = Message.obtain().apply {
                what = WHAT_PROGRESS
                val bundle = Bundle()
                bundle.putLong("read", read)
                bundle.putLong("total", total)
                data = bundle
            }
            mMainHandler?.sendMessage(message)
            mMainHandler?.sendEmptyMessageDelayed(WHAT_PROGRESS_DELAY, PROGRESS_DELAY)
        }
    }

    /**
     * Drops queued progress messages so that listeners go straight to onSuccess.
     */
    override fun onSuccess(file: File) {
        Log.d(TAG, "onSuccess: ${file.name}")
        versionInfo?.status = UpgradeStatus.INSTALL
        if (mMainHandler?.hasMessages(WHAT_PROGRESS) == true) {
            mMainHandler?.removeMessages(WHAT_PROGRESS)
        }
        val message = Message.obtain().apply {
            what = WHAT_SUCCESS
            obj = file
        }
        mMainHandler?.sendMessage(message)
    }

    /**
     * Clears queued progress before posting, so no stale progress arrives after the pause.
     */
    override fun onDownloadPause() {
        Log.d(TAG, "onDownloadPause")
        if (mMainHandler?.hasMessages(WHAT_PROGRESS) == true) {
            mMainHandler?.removeMessages(WHAT_PROGRESS)
        }
        versionInfo?.status = UpgradeStatus.PAUSE
        mMainHandler?.sendEmptyMessage(WHAT_PAUSE)
    }

    /**
     * Sets the same PAUSE status as a pause. Only the WHAT_ERROR message tells listeners it was an
     * error.
     */
    override fun onError() {
        Log.d(TAG, "onError")
        versionInfo?.status = UpgradeStatus.PAUSE
        if (mMainHandler?.hasMessages(WHAT_PROGRESS) == true) {
            mMainHandler?.removeMessages(WHAT_PROGRESS)
        }
        mMainHandler?.sendEmptyMessage(WHAT_ERROR)
    }
}
