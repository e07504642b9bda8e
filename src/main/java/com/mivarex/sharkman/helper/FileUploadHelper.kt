/*
 * Uploads local picture and video files to Tencent Cloud COS using temporary credentials. For
 * feedback files, uploadFeedBackFile first calls getTencentCloudParam, which fetches STS
 * parameters on an io thread and saves them in TencentCloudStore. It then calls upload once per
 * file. MySessionCredentialProvider reads the saved keys whenever the SDK asks for credentials, so
 * the parameters must be stored before any transfer starts. The results come back through
 * OnFileUploadListener callbacks, and the feedback result is reported once after every file has
 * either succeeded or failed twice.
 */
package com.mivarex.sharkman.helper

import android.util.Log
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.bury.PostFormBean
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CosStsDto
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
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FileUploadHelper {
    companion object {
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes (5 MiB).
         */
        val IMAGE_MAX_LENGTH: Int = 1024 * 1024 * 5
        /**
         * Ten times the image limit, which is 52,428,800 bytes (50 MiB).
         */
        val VIDEO_MAX_LENGTH: Int = IMAGE_MAX_LENGTH * 10
    }

    val TAG = "FileUploadHelper"

    //腾讯云sdk配置
    private val myCredentialProvider: MySessionCredentialProvider =
            MySessionCredentialProvider()

    /**
     * serviceConfig, cosXmlService and transferManager are var because getTencentCloudParam
     * replaces all three when the fetched region changes.
     */
    private var serviceConfig: CosXmlServiceConfig
    private var cosXmlService: CosXmlSimpleService
    /**
     * Built only once here and reused whenever a new TransferManager is created.
     */
    private val transferConfig: TransferConfig
    private var transferManager: TransferManager

    /**
     * The region is read when the helper is built. When getTencentCloudParam later stores a
     * different region, the service config and transfer manager are built again with it.
     */
    init {
        //region 例如ap-guangzhou
        val region = TencentCloudStore.tencentCloudRegion
        //使用临时密钥,必须设置
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder()
        cosXmlService = CosXmlSimpleService(
                Utils.getApp(),
                serviceConfig, myCredentialProvider)
        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    /**
     * Every method has an empty default body, so an anonymous listener overrides only the
     * callbacks it needs.
     */
    interface OnFileUploadListener {
        fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {}
        fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {}
        fun onTencentCloudParamsGetFaild() {}
        fun onTencentCloudParamsGetSuccess() {}
        fun onFeedBackUploadFailed() {}
        fun onFeedBackUploadFinish(fileUrlList: ArrayList<PostFormBean.FileBean>) {}
    }


    /**
     * upload reports fileType 1 as "pic" and any other value as "video". uploadFeedBackFile drops
     * items whose fileType is -1.
     */
    data class FileItem(var fileType: Int = 1, var filePath: String = "")

    /**
     * 上传反馈图片
     * 1，先获取腾讯云参数
     * 2，上传图片
     */
    fun uploadFeedBackFile(fileLists: ArrayList<FileItem>, onFileUploadListener: OnFileUploadListener) {
        /**
         * Collects one FileBean for each upload outcome. Entries are added in the order the
         * callbacks arrive, so they need not follow the input order.
         */
        val fileUrlList = ArrayList<PostFormBean.FileBean>()
        /**
         * The clone is shallow. Removing items below leaves the caller's list unchanged, but the
         * FileItem objects are shared.
         */
        val fileList = fileLists.clone() as ArrayList<FileItem>
        // 先过滤无效文件（fileType 为 -1）
        val iterator = fileList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().fileType == -1) {
                iterator.remove()
            }
        }

        //如果图片列表为空，直接回调
        if (fileList.size == 0) {
            onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
            return
        }
        /**
         * Upload starts only after fresh credentials, bucket and region are stored. If that
         * request fails, no upload is attempted.
         */
        getTencentCloudParam(object : OnFileUploadListener {
            override fun onTencentCloudParamsGetFaild() {
                super.onTencentCloudParamsGetFaild()
                onFileUploadListener.onFeedBackUploadFailed()
            }

            override fun onTencentCloudParamsGetSuccess() {
                super.onTencentCloudParamsGetSuccess()
                for (item in fileList) {
                    //request to cos
                    upload(item.fileType, item.filePath, object : OnFileUploadListener {
                        override fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {
                            super.onFileUploadFinish(fileUrl)
                            // The add and the size check happen under one lock, so exactly one
                            // callback sees the count reach the target and reports the finish.
                            // Example: 3 items with one of type -1 leaves 2 uploads. One succeeds
                            // and the other fails twice, giving [url, empty bean]. The size
                            // becomes 2 == 2, and only then is onFeedBackUploadFinish called.
                            val done = synchronized(fileUrlList) {
                                fileUrlList.add(fileUrl)
                                fileUrlList.size == fileList.size
                            }
                            if (done) {
                                onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
                            }
                        }

                        override fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {
                            super.onFileUploadFailed(errorCode, filePath, fileType)
                            //失败后重试一次
                            upload(fileType, filePath, object : OnFileUploadListener {
                                override fun onFileUploadFinish(fileUrl: PostFormBean.FileBean) {
                                    super.onFileUploadFinish(fileUrl)
                                    val done = synchronized(fileUrlList) {
                                        fileUrlList.add(fileUrl)
                                        fileUrlList.size == fileList.size
                                    }
                                    if (done) {
                                        onFileUploadListener.onFeedBackUploadFinish(fileUrlList)
                                    }
                                }

                                override fun onFileUploadFailed(errorCode: Int?, filePath: String, fileType: Int) {
                                    super.onFileUploadFailed(errorCode, filePath, fileType)
                                    //无论上传成功失败，都执行下一个，这次上传失败的就放一个空的对象进去，表示失败
                                    val bean = PostFormBean.FileBean()
                                    val done = synchronized(fileUrlList) {
                                        fileUrlList.add(bean)
                                        fileUrlList.size == fileList.size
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
        })
    }

    /**
     * fetchNewCredentials reads the store at the moment the SDK asks, so it returns whatever
     * getTencentCloudParam saved most recently.
     */
    class MySessionCredentialProvider : BasicLifecycleCredentialProvider() {
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            // 从本地缓存读取临时密钥
            val startTime = System.currentTimeMillis() / 1000
            val secretId = TencentCloudStore.tencentCloudSecretId
            val secretKey = TencentCloudStore.tencentCloudSecretKey
            val token = TencentCloudStore.tencentCloudSessionToken
            val expiredTime = TencentCloudStore.tencentCloudExpireTime
            return SessionQCloudCredentials(secretId,
                    secretKey, token, startTime, expiredTime)
        }
    }


    //获取腾讯云参数
    private fun getTencentCloudParam(onFileUploadListener: OnFileUploadListener) {
        // The network call runs on the io scheduler and the result is handled on the main thread,
        // so listener callbacks from here arrive on the main thread.
        BsMallService.getInstance().requestCosSts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleObserver<CosStsDto.Response>() {
                    override fun onPosted(value: CosStsDto.Response) {
                        super.onPosted(value)
                        //存腾讯的secretId
                        value.credentials?.let {
                            TencentCloudStore.tencentCloudSecretId = it.tmpSecretId
                            TencentCloudStore.tencentCloudSecretKey = it.tmpSecretKey
                            TencentCloudStore.tencentCloudSessionToken = it.token
                        }
                        TencentCloudStore.tencentCloudExpireTime = value.expiredTime
                        TencentCloudStore.tencentCloudBucket = value.bucket
                        TencentCloudStore.tencentCloudRegion = value.region
                        TencentCloudStore.tencentExportURL = value.exportURL
                        val region = TencentCloudStore.tencentCloudRegion
                        // A region change rebuilds the service and transfer manager with the same
                        // credential provider and transfer config. Uploads started after this
                        // point use the new objects.
                        if (region != serviceConfig.region) {
                            serviceConfig = CosXmlServiceConfig.Builder()
                                    .setRegion(region)
                                    .isHttps(true)
                                    .builder()
                            cosXmlService = CosXmlSimpleService(
                                    Utils.getApp(),
                                    serviceConfig, myCredentialProvider)
                            transferManager = TransferManager(cosXmlService, transferConfig)
                        }

                        // The success callback fires only after the store and the transfer objects
                        // are updated, so upload calls made from it see the new values.
                        onFileUploadListener.onTencentCloudParamsGetSuccess()
                    }

                    // Any request error is logged and reported through
                    // onTencentCloudParamsGetFaild. No retry happens here.
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        Log.i(TAG, "request nickname cost failed", fatal)
                        onFileUploadListener.onTencentCloudParamsGetFaild()
                    }

                })
    }

    /**
     * Uses the bucket and transfer manager as they stand at call time, so getTencentCloudParam
     * should have succeeded first.
     */
    fun upload(fileType: Int, srcPath: String, onFileUploadListener: OnFileUploadListener) {
        //存储桶，格式：BucketName-APPID
        val bucket = TencentCloudStore.tencentCloudBucket
        //文件在 COS 的路径，如 cos.ap-guangzhou.myqcloud.com/test.png 的 key 为 test.png
        val pathSub = srcPath.split(".")
        // The extension is the text after the last ".", so "/sdcard/a.jpg" becomes
        // "<androidId>/<millis>.jpg". A path with no dot uses the whole path as the extension. Two
        // uploads from the same device in the same millisecond with the same extension get the
        // same key.
        val cosPath = DeviceUtils.getAndroidID() + "/" + "${System.currentTimeMillis()}.${pathSub[pathSub.size - 1]}"
        //传输请求
        val cosxmlTask: COSXMLUploadTask? = transferManager?.upload(bucket, cosPath, srcPath, null)

        //设置上传状态回调
        cosxmlTask?.setTransferStateListener { state ->
            Log.w(TAG, "state: $state")
        }
        //设置上传进度回调
        cosxmlTask?.setCosXmlProgressListener { complete, target ->
            Log.w(TAG, "complete: $complete/$target")
        }

        //传输结果回调
        cosxmlTask?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The cast assumes the result of an upload task is always a
                // COSXMLUploadTaskResult.
                val cosXmlResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                Log.w(TAG, "onSuccess: accessUrl=${cosXmlResult.accessUrl}")
                val url = PostFormBean.FileBean()
                // Only fileType 1 maps to "pic". Every other value, including unexpected ones, is
                // sent as "video".
                url.type = if (fileType == 1) "pic" else "video"
                url.url = cosXmlResult.accessUrl
                onFileUploadListener.onFileUploadFinish(url)
            }

            override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                //客户端异常
                Log.e(TAG, "onFail client: errorCode=${clientException?.errorCode}---errorMsg=${clientException?.message}")
                //服务端异常
                Log.e(TAG, "onFail service: errorCode=${serviceException?.errorCode}---${serviceException?.errorMessage}---errorMsg=${serviceException?.httpMessage}")
                // Only the client exception's error code is passed on. For a service-side failure
                // the listener receives null, and the service details are only logged.
                onFileUploadListener.onFileUploadFailed(clientException?.errorCode, srcPath, fileType)
            }
        })


        //设置状态变化回调（会替换上面的状态回调）
        cosxmlTask?.setTransferStateListener { state -> Log.w(TAG, "onStateChanged: state=${state.name}") }
    }
}
