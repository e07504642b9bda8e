/*
 * Uploads local files to Tencent Cloud COS object storage and reports each file's access URL
 * through listener callbacks. The constructor builds a COS service and transfer manager for the
 * region stored in preferences. getTencentCloudParam requests fresh cloud parameters and rebuilds
 * both objects when the stored region has changed. uploadFeedBackFile chains these steps: it drops
 * placeholder entries, fetches parameters, starts one upload per file, retries each failure once,
 * and reports the collected list when its size reaches the number of files. Credentials are read
 * from preferences whenever the SDK asks for new ones.
 */
package com.mivarex.sharkman.helper.fileupload

import android.util.Log
import com.mivarex.sharkman.datasource.network.bury.PostFormBean
import com.mivarex.sharkman.datasource.network.bury.RequestHelper
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.setting.feedback.FeedBackImageBean
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class UploadHelper {

    private val TAG = "UploadHelper"

    /**
     * Shared by every service built here, so a region rebuild keeps the same credential source.
     */
    private val myCredentialProvider = MySessionCredentialProvider()
    private var serviceConfig: CosXmlServiceConfig
    private var cosXmlService: CosXmlSimpleService
    private val transferConfig: TransferConfig
    /**
     * Replaced together with cosXmlService when the region changes; upload uses whichever instance
     * is current when it is called.
     */
    private var transferManager: TransferManager?

    init {
        // The region is read here and again when getTencentCloudParam stores a different one.
        val region = PreferencesUtils.getTencentCloudRegion()
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()
        cosXmlService = CosXmlSimpleService(Utils.getApp(), serviceConfig, myCredentialProvider)
        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    /**上传反馈文件*/
    fun uploadFeedBackFile(fileLists: ArrayList<FeedBackImageBean>, onFileUploadListener: OnFileUploadListener) {
        val fileUrlList = ArrayList<PostFormBean.FileBean>()
        // Works on a shallow copy so that removing placeholders leaves the caller's list
        // unchanged.
        val list = fileLists.clone() as ArrayList<FeedBackImageBean>
        // fileType -1 是添加按钮，不上传
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().fileType == -1) {
                iterator.remove()
            }
        }
        // With nothing to send, the caller gets an empty list at once and no network request is
        // made.
        if (list.size == 0) {
            onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
            return
        }

        getTencentCloudParam(object : OnFileUploadListener {
            override fun onTencentCloudParamsGetSuccess() {
                for (imageBean in list) {
                    upload(imageBean.fileType, imageBean.filePath, object : OnFileUploadListener {
                        override fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {
                            // Adding and comparing under one lock means only the callback that
                            // brings the size to list.size reports completion; with 3 files, the
                            // third arrival reports, whatever order they finish in.
                            val done = synchronized(fileUrlList) {
                                fileUrlList.add(fileUrl)
                                fileUrlList.size == list.size
                            }
                            if (done) {
                                onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
                            }
                        }

                        override fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {
                            // A failed file is uploaded once more using the path and type from the
                            // failure; a second failure is not retried.
                            upload(fileType, filePath, object : OnFileUploadListener {
                                override fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {
                                    val done = synchronized(fileUrlList) {
                                        fileUrlList.add(fileUrl)
                                        fileUrlList.size == list.size
                                    }
                                    if (done) {
                                        onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
                                    }
                                }

                                override fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {
                                    // The placeholder still counts toward the total, so completion
                                    // can fire; entries appear in arrival order, not input order.
                                    val done = synchronized(fileUrlList) {
                                        fileUrlList.add(PostFormBean.FileBean())//上传失败也添加空对象，避免卡壳
                                        fileUrlList.size == list.size
                                    }
                                    if (done) {
                                        onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
                                    }
                                }

                            })
                        }
                    })
                }
            }

            // A parameter failure ends the whole batch before any upload starts.
            override fun onTencentCloudParamsGetFaild() {
                onFileUploadListener.onFeedBackUploadFaild()
            }

        })

    }

    fun getTencentCloudParam(onFileUploadListener: OnFileUploadListener) {
        RequestHelper.getTencentQcloudParams(object : RequestHelper.OnRequestListener {
            override fun onSuccess() {
                // The region is read back from preferences after the request succeeds and compared
                // with the one the current service was built for.
                val region = PreferencesUtils.getTencentCloudRegion()
                // The service is rebuilt only for a region change, because the credential provider
                // reads preferences each time it fetches credentials.
                if (region != serviceConfig.region) {
                    serviceConfig = CosXmlServiceConfig.Builder()
                        .setRegion(region)
                        .isHttps(true)
                        .builder()
                    cosXmlService = CosXmlSimpleService(Utils.getApp(), serviceConfig, myCredentialProvider)
                    transferManager = TransferManager(cosXmlService, transferConfig)
                }
                onFileUploadListener.onTencentCloudParamsGetSuccess()
            }

            override fun onFailed() {
                onFileUploadListener.onTencentCloudParamsGetFaild()
            }

        })
    }

    fun upload(fileType: Int, srcPath: String, onFileUploadListener: OnFileUploadListener) {
        // The bucket name is the stored bucket joined to the app id with a hyphen; for example,
        // bucket "abc" and app id "123" give "abc-123".
        val bucket = PreferencesUtils.getTencentCloudBucket() + "-" + PreferencesUtils.getTencentCloudAppId()
        val list = srcPath.split(".")
        // The key is the Android ID, a slash, the current milliseconds and the text after the last
        // dot, so /sdcard/a.jpg becomes <id>/<millis>.jpg; a path with no dot makes the whole path
        // the extension.
        val key = DeviceUtils.getAndroidID() + "/" + System.currentTimeMillis() + "." + list.get(list.size - 1)

        // When transferManager is null, the safe calls skip everything and no callback ever
        // reaches the listener.
        val task = transferManager?.upload(bucket, key, srcPath, null)
        task?.setTransferStateListener {
            Log.w(TAG, "state: ${it}")
        }
        task?.setCosXmlProgressListener { complete, target ->
            Log.w(TAG, "complete: ${complete}/${target}")
        }
        task?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The result is cast to the upload task's result type to read accessUrl, the
                // object's URL.
                result as COSXMLUploadTask.COSXMLUploadTaskResult
                Log.w(TAG, "onSuccess: accessUrl=${result.accessUrl}")
                val fileUrl = PostFormBean.FileBean()
                // Type 1 maps to "pic"; every other type, including unknown ones, is labelled
                // "video".
                fileUrl.type = if (fileType == 1) "pic" else "video"
                fileUrl.url = result.accessUrl
                onFileUploadListener.onFileUploadFinish(fileUrl)
            }

            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                Log.e(
                    TAG,
                    "onFail: errorCode=${clientException?.errorCode}---errorMsg=${serviceException?.httpMessage}"
                )

                // Only the client exception's code is passed on; a service-side failure arrives as
                // a null errorCode.
                onFileUploadListener.onFileUploadFailed(clientException?.errorCode, srcPath, fileType)
            }

        })
        task?.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) {
                Log.w(TAG, "onStateChanged: state=${state.name}")
            }

        })
    }


    /**
     * Builds session credentials from stored values, using the current time in seconds as the
     * start and the stored expiry as is.
     */
    class MySessionCredentialProvider : BasicLifecycleCredentialProvider() {
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            val startTime = System.currentTimeMillis() / 1000
            val token = PreferencesUtils.getTencentCloudSessionToken()
            val secretId = PreferencesUtils.getTencentCloudSecretId()
            val secretKey = PreferencesUtils.getTencentCloudSecretKey()
            val expiredTime = PreferencesUtils.getTencentCloudExpireTime()
            return SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime)
        }
    }

    /**
     * Every method has an empty default, so each anonymous listener overrides only the stages it
     * handles.
     */
    interface OnFileUploadListener {

        /**
         * 获取到文件服务器参数
         */
        fun onTencentCloudParamsGetSuccess() {}

        /**
         * 获取文件服务器参数失败
         */
        fun onTencentCloudParamsGetFaild() {}

        /**
         * 单个文件，上传完成，成功获取到云端URL
         */
        fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {}

        /**
         * 单个文件，上传失败
         */
        fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {}

        /**
         * 反馈页面文件上传完毕
         */
        fun onFeedBackUploadFinish(fileUrlList: ArrayList<PostFormBean.FileBean>) {}

        /**
         * 反馈页面文件上传失败
         */
        fun onFeedBackUploadFaild() {}
    }

    companion object {
        /**
         * Size limits in bytes: 5 MiB for images and 50 MiB for video; nothing in this class
         * checks them.
         */
        val IMAGE_MAX_LENGTH = 5 * 1024 * 1024
        val VIDEO_MAX_LENGTH = 50 * 1024 * 1024
    }
}
