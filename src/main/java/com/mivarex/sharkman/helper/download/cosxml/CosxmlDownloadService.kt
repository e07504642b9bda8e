/*
 * Runs queued COS downloads as an Android service on top of the shared DownLoadService queue. A
 * start command calls startDownloadTask, which moves waiting beans into downloadingTasks up to
 * maxDownNumSameTime and hands each one to download. download builds the COS client and
 * TransferManager once, from the region of the first bean that reaches it, then starts the
 * transfer and stores it in taskRecord keyed by cosPath. Listeners on each transfer report
 * progress, pause, cancel, success and failure back to the base class. pause, resume and cancel
 * find the transfer again by cosPath.
 */
package com.mivarex.sharkman.helper.download.cosxml

import android.content.Intent

import com.mivarex.sharkman.helper.TencentCloudStore
import com.mivarex.sharkman.helper.download.DownLoadService
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

import java.util.ArrayList

class CosxmlDownloadService : DownLoadService<CosxmlDownLoadBean>() {

    private var serviceConfig: CosXmlServiceConfig? = null
    private var cosXmlService: CosXmlSimpleService? = null
    private var transferConfig: TransferConfig? = null
    private var transferManager: TransferManager? = null
    private var cosxmlTask: COSXMLDownloadTask? = null
    private var myCredentialProvider: MySessionCredentialProvider? = null
    /**
     * Every start command only pulls more work from the queue, and the intent is not read.
     */
    override fun initFromStart(intent: Intent?, flags: Int, startId: Int) {
        startDownloadTask()
    }

    /**
     * Builds an HTTPS client whose socket timeout is downloadConfig.timeOut truncated to Int, with
     * credentials from MySessionCredentialProvider. It also builds the TransferManager that
     * download uses, and download calls it only while cosXmlService is null.
     */
    private fun initCosxmlService(region: String) {
        myCredentialProvider = MySessionCredentialProvider()
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .setSocketTimeout(downloadConfig.timeOut.toInt())
            .builder()
        cosXmlService = CosXmlSimpleService(Utils.getApp(), serviceConfig, myCredentialProvider)
        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    /**
     * A null list adds nothing. Each bean is added only if no queued or downloading bean has the
     * same saveDirName followed by saveFileName, compared as one concatenated string. Entries that
     * are not COS beans give the key "nullnull".
     */
    override fun initDownloadList(taskList: ArrayList<CosxmlDownLoadBean>?) {
        taskList?.forEach {
            if (downloadTaskList.find { task ->
                        "${(task as? CosxmlDownLoadBean)?.saveDirName}${(task as? CosxmlDownLoadBean)?.saveFileName}" == "${it.saveDirName}${it.saveFileName}"
                    } == null) {
                if (downloadingTasks.find { task ->
                            "${(task as? CosxmlDownLoadBean)?.saveDirName}${(task as? CosxmlDownLoadBean)?.saveFileName}" == "${it.saveDirName}${it.saveFileName}"
                        } == null) {
                    downloadTaskList.add(it)
                }
            }
        }
    }


    /**
     * Beans that are not COS beans are ignored. If TransferManager.download throws, the bean goes
     * to downloadFail and no listeners are attached, because the local task stays null.
     */
    private fun download(task: DownloadTaskBean) {
        if (task !is CosxmlDownLoadBean) return
        if (cosXmlService == null) {
            initCosxmlService(task.region)
        }
        // Each call holds its own transfer in a local cosxmlTask.
        var cosxmlTask: COSXMLDownloadTask? = null
        if (cosxmlTask == null) {
            try {
                cosxmlTask = transferManager!!.download(
                        this, task.bucket,
                        task.cosPath, task.saveDirName, task.saveFileName
                )
                // Keyed by cosPath so pause, resume and cancel can find this transfer. A later
                // bean with the same cosPath replaces the entry.
                taskRecord[task.cosPath] = cosxmlTask!!

            } catch (e: Exception) {
                e.printStackTrace()
                cosxmlTask = null
                downloadFail(task, e.message ?: "")
            }
            // Only CANCELED and PAUSED are forwarded here, while completion and failure arrive
            // through the result listener.
            cosxmlTask?.setTransferStateListener {
                when (it) {
                    TransferState.CANCELED -> downloadCancel(task)
                    // pauseType is whatever the progress listener last stored, which is 1 after a
                    // mobile-data pause.
                    TransferState.PAUSED -> downloadPause(task, pauseType)
                    else -> {
                    }
                }
            }
            // Runs on each progress tick: it stores target as task.total, then reports the
            // completed bytes. For example, with netWorkType 0 and mobile data active, the first
            // tick sets pauseType to 1 and pauses, so downloadPause receives 1. Otherwise
            // pauseType stays 2, so a later manual pause reports 2.
            cosxmlTask?.setCosXmlProgressListener { complete: Long, target: Long ->
                task.total = target
                downloadProgress(task, complete)
                // Network type 0 with mobile data active pauses the task (pause type 1), otherwise pause type 2
                if (downloadConfig.netWorkType == 0 &&
                        NetworkUtils.isMobileData()
                ) {
                    pauseType = 1
                    cosxmlTask?.pause()
                } else {
                    pauseType = 2
                }
            }
            cosxmlTask?.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    cosxmlTask = null
                    downloadSuccess(task)
                }

                override fun onFail(
                        request: CosXmlRequest,
                        clientException: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                ) {
                    // A failure that arrives while the transfer is PAUSED is not reported, which
                    // leaves its taskRecord entry in place for resume.
                    if (cosxmlTask?.taskState != TransferState.PAUSED) {
                        cosxmlTask = null
                        downloadFail(task, "${clientException?.message} ${serviceException?.httpMessage}")
                    }
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                }
            })
        }
    }

    /**
     * Starts at most one bean per call and then recurses. A head bean that is not a COS bean in
     * state download_waiting is removed and the next one examined. Otherwise the bean is marked
     * downloading and started, and the method recurses while slots remain. For example, with
     * maxDownNumSameTime 3 and none running, it continues until three are downloading or nothing
     * is left to start.
     */
    override fun startDownloadTask() {
        super.startDownloadTask()
        if (hasTaskInList() && downloadingTasks.size < maxDownNumSameTime) {
            val task = taskList[0]
            if (task !is CosxmlDownLoadBean || task.downloadState != "download_waiting") {
                removeDownloadTask(task)
                startDownloadTask()
                return
            }
            downloadingTasks.add(task)
            task.downloadState = "downloading"
            download(task)
            if (downloadingTasks.size < maxDownNumSameTime) {
                startDownloadTask()
            }
        } else if (downloadingTasks.isEmpty()) {
            // Reached when no task can start and no transfer is still running.
            stopSelf()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the COS client's resources when the service is destroyed.
        cosXmlService?.release()
        cosXmlService = null
        cosxmlTask = null
    }

    override fun resumeDownload(task: CosxmlDownLoadBean?) {
        // A null bean maps to the empty key. An unknown key, or a value that is not a COSXMLTask,
        // is ignored; the same holds for pause and cancel.
        val cosTask = taskRecord.get(task?.cosPath ?: "")
        if (cosTask is COSXMLTask) {
            cosTask.resume()
        }
    }

    override fun pauseDownload(task: CosxmlDownLoadBean?) {
        val cosTask = taskRecord.get(task?.cosPath ?: "")
        if (cosTask is COSXMLTask) {
            cosTask.pause()
        }
    }

    override fun cancelDownload(task: CosxmlDownLoadBean?): Boolean {
        val cosTask = taskRecord.get(task?.cosPath ?: "")
        if (cosTask is COSXMLTask) {
            cosTask.cancel()
        }
        // Returns true whether or not a transfer was found. The CANCELED state listener is what
        // reports the cancel to downloadCancel.
        return true
    }

    /**
     * Supplies credentials whenever the SDK's lifecycle provider asks for new ones. They are built
     * as session credentials from the values held in TencentCloudStore, with the current time in
     * seconds as the start and the stored expire time as the end.
     */
    class MySessionCredentialProvider : BasicLifecycleCredentialProvider() {
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            val curTime = System.currentTimeMillis() / 1000
            val token = TencentCloudStore.tencentCloudSessionToken
            val secretId = TencentCloudStore.tencentCloudSecretId
            val secretKey = TencentCloudStore.tencentCloudSecretKey
            val expireTime = TencentCloudStore.tencentCloudExpireTime

            return SessionQCloudCredentials(secretId, secretKey, token, curTime, expireTime)
        }
    }
}
