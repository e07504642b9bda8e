/*
 * Downloads resources over HTTP into per-type folders under an internal files folder, checks local
 * copies by MD5 and unpacks finished zips into per-type folders. downloadZipResource works out a
 * save path from the URL, queues an HttpDownloadTaskBean and registers downloadListener. On
 * success the listener caches the file's MD5, notifies every registered DownloadCallback, looks up
 * the type that putTypeByUrl stored for the URL and passes the file to unZip. putTypeByUrl must
 * run for a URL before its download succeeds, or callbacks get onDownloadComplete followed by
 * onDownloadFailed and nothing is extracted. fileIsExists reads the same MD5 cache to decide
 * whether a local file matches an expected hash.
 */
package com.mivarex.sharkman.helper.download

import android.util.Log
import com.mivarex.sharkman.common.helper.CommonDialog
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import gxd.app.AlertDialog
import java.io.File
import java.util.Locale

object DownloadHelper {

    /**
     * Folder names under the internal files folder; a type's zip file and its extraction
     * destination use the same folder name, so both end up in one folder.
     */
    private const val UNITY_DIR_NAME = "unity"
    private const val CLOCK_DIR_NAME = "clock"
    private const val CHARGE_DIR_NAME = "charge"
    private const val SHARK_SPACE_DIR_NAME = "sharkspace"
    private const val LIVE_WALLPAPER_DIR_NAME = "livewallpaper"
    private const val MSGBOX_AUDIO_DIR_NAME = "msgbox_audio"
    private const val PET_DIR_NAME = "pet"


    /**
     * Type codes passed to downloadZipResource, putTypeByUrl and fileIsExists; after a download
     * succeeds, only SKIN, CLOCK, RECHARGE, SPACE and PET are unzipped.
     */
    const val DOWNLOAD_TYPE_SKIN = 1
    const val DOWNLOAD_TYPE_CLOCK = 2
    const val DOWNLOAD_TYPE_RECHARGE = 3
    const val DOWNLOAD_TYPE_LIVE_WALLPAPER = 4
    const val DOWNLOAD_TYPE_MSGBOX_AUDIO = 5
    const val DOWNLOAD_TYPE_SPACE = 7
    const val DOWNLOAD_TYPE_PET = 8
    private const val TAG = "DownloadHelper"
    /**
     * Local file path mapped to its lowercase MD5 hex string; filled when a download succeeds and
     * lazily by fileIsExists, and no code here removes entries.
     */
    private val sMd5CacheMap = HashMap<String, String>()
    /**
     * Download URL mapped to its type code, written by putTypeByUrl and read by onSuccess to pick
     * the extraction folder.
     */
    val sDownloadTypeMap = HashMap<String, Int>()

    /**
     * Zip paths handed to unZip; a path is dropped again when its extraction produces no files.
     */
    val mUnZipSuccessArray = mutableListOf<String>()

    val downloadPauseTaskList = arrayListOf<String>()

    /**
     * Every method has an empty default, so implementers override only the events they need; for
     * one successful URL, onDownloadComplete comes first, then unZipFinish or unZipFailed.
     */
    interface DownloadCallback {
        fun onDownloadComplete(url: String) {}
        fun onDownloadProgress(progress: Int, url: String) {}
        fun onDownloadFailed(url: String) {}

        fun unZipFailed(url: String) {}
        fun unZipFinish(url: String, assetPath: String) {}
    }

    /**
     * Shared by all downloads; every event is sent to each entry in insertion order, and
     * addCallback keeps entries distinct by equality.
     */
    private val callbacks: ArrayList<DownloadCallback> by lazy { ArrayList() }
    private var netWorkTipDialog: AlertDialog? = null

    /**
     * One listener instance serves all downloads; events whose task is not an HttpDownloadTaskBean
     * are ignored.
     */
    val downloadListener: DownLoadListener<DownloadTaskBean> = object : DownLoadListener<DownloadTaskBean> {
        override fun onSuccess(downloadTaskBean: DownloadTaskBean) {
            if (downloadTaskBean is HttpDownloadTaskBean) {
                LogUtils.d("onSuccess: downloadTaskBean.Url: ${downloadTaskBean.url}")
                val savePath = downloadTaskBean.localPath
                // The hash is computed right after the download so a later fileIsExists call on
                // this path can reuse it instead of reading the file again.
                val fileMD5ToString = FileUtils.getFileMD5ToString(savePath).lowercase(Locale.getDefault())
                LogUtils.d("savePath: $savePath" + "  fileMd5: $fileMD5ToString")
                sMd5CacheMap[savePath] = fileMD5ToString
                callbacks.forEach {
                    it.onDownloadComplete(downloadTaskBean.url)
                }

                // onDownloadComplete has already fired at this point, so for an unregistered URL
                // callbacks see completion followed by failure.
                if (!sDownloadTypeMap.containsKey(downloadTaskBean.url)) {
                    callbacks.forEach {
                        it.onDownloadFailed(downloadTaskBean.url)
                    }
                    return
                }

                val type = sDownloadTypeMap[downloadTaskBean.url]
                LogUtils.d("type: $type")
                // Types without an extraction folder here, such as LIVE_WALLPAPER and
                // MSGBOX_AUDIO, take the else branch and return after onDownloadComplete with no
                // further callback.
                val unZipPath = when (type) {
                    DOWNLOAD_TYPE_SKIN -> {
                        getUnityUnZipDir()
                    }
                    DOWNLOAD_TYPE_CLOCK -> {
                        getClockUnZipPath()
                    }
                    DOWNLOAD_TYPE_RECHARGE -> {
                        getChargeUnZipPath()
                    }

                    DOWNLOAD_TYPE_SPACE -> {
                        getSharkSpaceUnZipPath()
                    }
                    DOWNLOAD_TYPE_PET -> {
                        getPetUnZipPath()
                    }
                    else -> {
                        return
                    }
                }

                DownloadHelper.unZip(savePath, unZipPath) {
                    Log.i(
                        TAG,
                        "savePath: $savePath \n unZipPath: $it \n file: $it"
                    )
                    // unZip reports an empty string both when extraction returns null and when it
                    // returns no files.
                    if (StringUtils.isEmpty(it)) {
                        callbacks.forEach { callBack ->
                            callBack.unZipFailed(downloadTaskBean.url)
                        }
                        return@unZip
                    }

                    callbacks.forEach { callBack ->
                        callBack.unZipFinish(downloadTaskBean.url, it)
                    }
                }
            }
        }

        override fun onFail(error: String, downloadTaskBean: DownloadTaskBean) {
            // 下载失败
            ToastUtils.showShort(error)
            LogUtils.d("onFail:    errorMsg: $error")
            if (downloadTaskBean is HttpDownloadTaskBean) {
                callbacks.forEach {
                    it.onDownloadFailed(downloadTaskBean.url)
                }
            }
        }

        override fun onProgress(downloadTaskBean: DownloadTaskBean) {
            // 下载进度

            if (downloadTaskBean is HttpDownloadTaskBean) {
                LogUtils.d("onProgress:    progress: ${downloadTaskBean.progress} url: ${downloadTaskBean.url}")
                callbacks.forEach {
                    it.onDownloadProgress(downloadTaskBean.progress, downloadTaskBean.url)
                }
            }
        }

        override fun onPause(pauseType: Int, downloadTaskBean: DownloadTaskBean) {
            // 下载暂停
            super.onPause(pauseType, downloadTaskBean)

            if (downloadTaskBean is HttpDownloadTaskBean) {
                // Only pauseType 1 gets a response: a dialog on the top activity showing the
                // task's total size; confirming resumes the task, and cancelling drops the URL
                // from downloadPauseTaskList, cancels the task and reports failure. Both choices
                // clear netWorkTipDialog.
                if (pauseType == 1) {
                    netWorkTipDialog = CommonDialog.showUseMobileNetDownloadTipDialog(
                        ActivityUtils.getTopActivity(),
                        downloadTaskBean.total,
                        cancelBlock = {
                            downloadPauseTaskList.remove(downloadTaskBean.url)
                            DownLoadManager.getInstance().cancel(downloadTaskBean)
                            netWorkTipDialog = null
                            callbacks.forEach {
                                it.onDownloadFailed(downloadTaskBean.url)
                            }

                        }, confirmBlock = {
                            DownLoadManager.getInstance().resume(downloadTaskBean)
                            netWorkTipDialog = null
                        })
                }
            }
        }

        override fun onCancel(downloadTaskBean: DownloadTaskBean) {
            // 下载取消
            super.onCancel(downloadTaskBean)
            // A cancelled task is reported to callbacks as a failed download; there is no separate
            // cancel event.
            if (downloadTaskBean is HttpDownloadTaskBean) {
                callbacks.forEach {
                    it.onDownloadFailed(downloadTaskBean.url)
                }
            }

        }
    }

    /**
     * Queues one download and starts it; an unknown type falls back to the clock folder for the
     * save path. The type is not stored here, so the caller must also call putTypeByUrl for the
     * file to be unzipped.
     */
    fun downloadZipResource(url: String, type: Int) {
        val savePath: String = when (type) {
            DOWNLOAD_TYPE_SKIN -> getUnityResourcePath(url)
            DOWNLOAD_TYPE_CLOCK -> getClockZipPath(url)
            DOWNLOAD_TYPE_RECHARGE -> getChargeZipPath(url)
            DOWNLOAD_TYPE_SPACE -> getSharkSpaceZipPath(url)
            DOWNLOAD_TYPE_PET -> getPetZipPath(url)
            else -> getClockZipPath(url)
        }
        DownLoadManager.getInstance().apply {
            LogUtils.d("url: $url")
            addDownloadTask(HttpDownloadTaskBean(url, savePath))
            startDownload(DownloadConfig())
        }
        //添加回调
        DownLoadCallBack.getInstance().registerListener(downloadListener)
    }


    /**
     * A null URL is ignored; calling again with the same URL overwrites the earlier type.
     */
    fun putTypeByUrl(url: String?, type: Int) {
        url?.let { sDownloadTypeMap.put(it, type) }
    }

    /**
     * Extracts zipPath into unZipPath and passes the callback the first extracted file's path, or
     * an empty string when nothing came out. The finished progress hook is ignored, and zipPath is
     * recorded in mUnZipSuccessArray before extraction starts.
     */
    fun unZip(zipPath: String, unZipPath: String, callback: ((String) -> Unit)? = null) {
        Log.i(TAG, "unZip: $unZipPath")
        mUnZipSuccessArray.add(zipPath)
        JunkUtil.unZip(
            srcFile = File(zipPath),
            destDir = File(unZipPath),
            finished = { _, _ -> },
            zipFinish = {
                Log.i(TAG, "unZipPath: ${it?.getOrNull(0)}")
                if (it.isNullOrEmpty() && mUnZipSuccessArray.contains(zipPath)) {
                    mUnZipSuccessArray.remove(zipPath)
                }

                it?.let { files ->
                    callback?.invoke(files.getOrNull(0)?.let { f -> "$f" } ?: "")
                    Log.i(TAG, "解压成功: ${files.getOrNull(0)}")
                } ?: callback?.invoke("")
            }
        )
    }

    /**
     * Returns true only when the expected local file exists and its lowercase MD5 equals
     * assetsHash exactly, so assetsHash must be lowercase hex to ever match. RECHARGE and every
     * type without its own branch, LIVE_WALLPAPER included, are checked against the charge folder.
     * The five branches differ only in which path getter they call.
     */
    fun fileIsExists(type: Int, url: String, assetsHash: String): Boolean {
        when (type) {
            DOWNLOAD_TYPE_SKIN -> {
                val filePath = getUnityResourcePath(url)
                if (!FileUtils.isFileExists(filePath)) {
                    return false
                }
                // A non-empty cached hash is used without reading the file again; otherwise the
                // hash is computed once and stored for later calls.
                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(filePath)
                    && !StringUtils.isEmpty(sMd5CacheMap[filePath])
                ) {
                    sMd5CacheMap[filePath]
                } else {
                    FileUtils.getFileMD5ToString(filePath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[filePath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }
            DOWNLOAD_TYPE_CLOCK -> {
                val clockZipPath = getClockZipPath(url)
                if (!FileUtils.isFileExists(clockZipPath)) {
                    return false
                }

                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(clockZipPath)
                    && !StringUtils.isEmpty(sMd5CacheMap[clockZipPath])
                ) {
                    sMd5CacheMap[clockZipPath]
                } else {
                    FileUtils.getFileMD5ToString(clockZipPath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[clockZipPath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }

            DOWNLOAD_TYPE_MSGBOX_AUDIO -> {
                val msgBoxAudioPath = getMsgBoxAudioPath(url)
                if (!FileUtils.isFileExists(msgBoxAudioPath)) {
                    return false
                }

                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(msgBoxAudioPath)
                    && !StringUtils.isEmpty(sMd5CacheMap[msgBoxAudioPath])
                ) {
                    sMd5CacheMap[msgBoxAudioPath]
                } else {
                    FileUtils.getFileMD5ToString(msgBoxAudioPath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[msgBoxAudioPath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }
            DOWNLOAD_TYPE_SPACE -> {
                val sharkSpaceZipPath = getSharkSpaceZipPath(url)
                if (!FileUtils.isFileExists(sharkSpaceZipPath)) {
                    return false
                }

                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(sharkSpaceZipPath)
                    && !StringUtils.isEmpty(sMd5CacheMap[sharkSpaceZipPath])
                ) {
                    sMd5CacheMap[sharkSpaceZipPath]
                } else {
                    FileUtils.getFileMD5ToString(sharkSpaceZipPath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[sharkSpaceZipPath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }

            DOWNLOAD_TYPE_PET -> {
                val petZipPath = getPetZipPath(url)
                if (!FileUtils.isFileExists(petZipPath)) {
                    return false
                }

                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(petZipPath)
                    && !StringUtils.isEmpty(sMd5CacheMap[petZipPath])
                ) {
                    sMd5CacheMap[petZipPath]
                } else {
                    FileUtils.getFileMD5ToString(petZipPath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[petZipPath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }
            else -> {
                val chargeZipPath = getChargeZipPath(url)
                if (!FileUtils.isFileExists(getChargeZipPath(url))) {
                    return false
                }

                val fileMd5ParseContext = if (sMd5CacheMap.containsKey(chargeZipPath)
                    && !StringUtils.isEmpty(sMd5CacheMap[chargeZipPath])
                ) {
                    sMd5CacheMap[chargeZipPath]
                } else {
                    FileUtils.getFileMD5ToString(chargeZipPath).lowercase(Locale.getDefault()).apply {
                        sMd5CacheMap[chargeZipPath] = this
                    }
                }

                return assetsHash == fileMd5ParseContext
            }
        }
    }

    fun getChargeZipPath(url: String): String {
        return getTargetFilePath(url, CHARGE_DIR_NAME)
    }

    /**
     * Resolves to the same folder that getChargeZipPath writes into, so the zip and its extracted
     * files sit side by side.
     */
    fun getChargeUnZipPath() = JunkUtil.getInternalFileFolder(
        JunkUtil.DIRECT_BOOT_CTX,
        CHARGE_DIR_NAME
    ).path

    fun getClockZipPath(url: String): String {
        return getTargetFilePath(url, CLOCK_DIR_NAME)
    }

    /**
     * The folder name is "pet" followed by the stored user union id, so each user id gets its own
     * pet folder; getPetUnZipPath builds the same name.
     */
    fun getPetZipPath(url: String): String {
        return getTargetFilePath(url, "$PET_DIR_NAME${PreferencesUtils.spUserUnionId()}")
    }

    fun getClockUnZipPath() = JunkUtil.getInternalFileFolder(
        JunkUtil.DIRECT_BOOT_CTX,
        CLOCK_DIR_NAME
    ).path

    fun getPetUnZipPath(): String = JunkUtil.getInternalFileFolder(
        JunkUtil.DIRECT_BOOT_CTX,
        "$PET_DIR_NAME${PreferencesUtils.spUserUnionId()}"
    ).path

    fun getLiveWallpaperPath(url: String): String {
        return getTargetFilePath(url, LIVE_WALLPAPER_DIR_NAME)
    }

    fun getSharkSpaceZipPath(url: String) = getTargetFilePath(url, SHARK_SPACE_DIR_NAME)
    fun getSharkSpaceUnZipPath() = JunkUtil.getInternalFileFolder(
        JunkUtil.DIRECT_BOOT_CTX,
        SHARK_SPACE_DIR_NAME
    ).path

    fun getMsgBoxAudioPath(url: String): String {
        return getTargetFilePath(url, MSGBOX_AUDIO_DIR_NAME)
    }

    /**
     * The "wallpaper" folder is not in the list that deleteAllResource clears.
     */
    fun getStaticWallpaperPath(url: String): String {
        return getTargetFilePath(url, "wallpaper")
    }

    fun getUnityResourcePath(url: String): String {

        return getTargetFilePath(url, UNITY_DIR_NAME)
    }

    fun getUnityUnZipDir(): String = JunkUtil.getInternalFileFolder(
        JunkUtil.DIRECT_BOOT_CTX,
        UNITY_DIR_NAME
    ).path

    /**
     * File names come from the URL's hash code plus its extension; for example a URL whose
     * hashCode() is -42 and that ends in ".zip" becomes "-42.zip" in the given folder. Hash codes
     * can be negative, and two URLs with the same hash code and extension map to the same file.
     */
    private fun getTargetFilePath(url: String, parentName: String): String {
        val fileName = "${url.hashCode()}.${FileUtils.getFileExtension(url)}"
        return File(
            JunkUtil.getInternalFileFolder(
                JunkUtil.DIRECT_BOOT_CTX,
                parentName
            ), fileName
        )
            .path
    }

    /**
     * Wraps the registration in an AttemptResult holding Unit on success or the caught Throwable.
     * The equality scan makes adding the same callback twice a no-op; return@forEach only moves on
     * to the next element, so the whole list is always scanned.
     */
    fun addCallback(callback: DownloadCallback): AttemptResult<Unit> {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            var contains = false
            callbacks.forEach {
                if (it == callback) {
                    contains = true
                    return@forEach
                }
            }

            if (!contains) {
                callbacks.add(callback)
            }
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        return AttemptResult(result, error)
    }

    /**
     * Removes every entry equal to the callback; a callback that was never added leaves the list
     * unchanged.
     */
    fun removeCallback(callback: DownloadCallback) {
        var found = false
        callbacks.removeAll { item ->
            if (item == callback) {
                if (!found) found = true
                return@removeAll true
            }
            
            return@removeAll false
        }
    }

    /**
     * Gives the part of the path after the root internal folder's name and a separator. For
     * example, with a root folder named "root", "/data/root/clock/a.png" becomes "clock/a.png"; if
     * the name does not occur, substringAfter returns the whole path.
     */
    fun getExcludeRootPath(path: String): String {
        val joiner = File.separator
        return path.substringAfter("${JunkUtil.getInternalFileFolder(JunkUtil.DIRECT_BOOT_CTX).name}$joiner")
    }

    /**
     * Empties the unity, clock, charge and sharkspace folders but keeps the folders themselves.
     * Pet, live wallpaper, message box audio and static wallpaper files stay. The in-memory maps
     * are not cleared either, so sMd5CacheMap can keep hashes for deleted files; fileIsExists
     * still returns false for them because it checks existence first.
     */
    fun deleteAllResource() {
        val dirs =
            listOf(
                UNITY_DIR_NAME,
                CLOCK_DIR_NAME,
                CHARGE_DIR_NAME,
                SHARK_SPACE_DIR_NAME
            )

        dirs.forEach {
            FileUtils.deleteAllInDir(
                JunkUtil.getInternalFileFolder(
                    JunkUtil.DIRECT_BOOT_CTX, it
                ).path
            )
        }
    }
}
