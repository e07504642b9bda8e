/*
 * Queues HTTP download tasks and runs them in parallel up to maxDownNumSameTime, writing each one
 * to localPath plus tempFileSuffix so that an interrupted file can be resumed with a byte-range
 * request. initDownloadList adds tasks to the waiting list, and startDownloadTask moves them into
 * downloadingTasks and calls downLoad. downLoad builds the Retrofit client, then checkFileLength
 * probes the size and runs a second, ranged request whose body is streamed into the temp file. A
 * Handler watchdog keyed by the task's hashCode fails any download that gets no data for
 * downloadConfig.timeOut milliseconds. Pause and cancel find the running observer through
 * taskRecord and dispose it.
 */
package com.mivarex.sharkman.helper.download.http

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.http.FileDownloadService
import com.mivarex.sharkman.helper.download.DownLoadService
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.RandomAccessFile
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 描述：http 下载类
 */
class HttpDownloadService : DownLoadService<HttpDownloadTaskBean>() {

    /**
     * The client is reused while tasks share the same scheme and authority, and is rebuilt in
     * downLoad when they change.
     */
    private var sRetrofit: Retrofit? = null
    private var currentBaseUrl = ""
    var service: FileDownloadService? = null
    /**
     * The watchdog. Each message's what value is a task's hashCode, and it stays null until
     * checkDownloadProgress runs.
     */
    var handler: Handler? = null
    val TAG = "HttpDownloadService"

    /**
     * Queued tasks start before the watchdog handler is created, so re-arming done before that
     * point is skipped.
     */
    override fun initFromStart(intent: Intent?, flags: Int, startId: Int) {
        startDownloadTask()
        checkDownloadProgress()
    }

    /**
     * A task is skipped if either list already holds its localPath, so two tasks never write the
     * same file. If the same path appears twice in taskList, the first copy is added and the
     * second then matches it and is ignored.
     */
    override fun initDownloadList(taskList: ArrayList<HttpDownloadTaskBean>?) {
        //初始化task队列
        downloadingTasks.forEach { LogUtils.iTag("initDownloadList", "downloading $it") }
        downloadTaskList.forEach { LogUtils.iTag("initDownloadList", "waitting download $it") }
        taskList?.forEach { LogUtils.iTag("initDownloadList", "need download $it") }
        taskList?.forEach { task ->
            //没有相同的task
            if (downloadTaskList.find { (it as? HttpDownloadTaskBean)?.localPath == task.localPath } == null
                && downloadingTasks.find { (it as? HttpDownloadTaskBean)?.localPath == task.localPath } == null) {
                downloadTaskList.add(task)
            } else {
                LogUtils.iTag("initDownloadList", "ignore download $task")
            }
        }
    }

    /**
     * 每次有一个下载开始，就定时handler message，每次更新进度的时候清除之前的 message
     */
    private fun checkDownloadProgress() {
        // Clears pending timeouts of the previous handler so they cannot fail tasks after it is
        // replaced.
        handler?.removeCallbacksAndMessages(null)
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // A timeout fails the running task whose hashCode equals msg.what. The emptiness
                // check after it runs for every message, so the service stops once nothing is
                // downloading.
                synchronized(downloadingTasks) {
                    downloadingTasks.find { msg.what == it.hashCode() }
                        ?.let {
                            if (it is HttpDownloadTaskBean) {
                                downloadFail(it, "checkDownloadProgress time out")
                            }
                        }
                }
                if (downloadingTasks.isEmpty()) {
                    stopSelf()
                }
            }
        }
    }

    /**
     * 开始下载
     */
    private fun downLoad(task: DownloadTaskBean) {
        if (task !is HttpDownloadTaskBean) return
        val bean = task
        // A malformed URL fails the task right away, before any client is built.
        val uri = try { URI(bean.url) } catch (e: Exception) { downloadFail(task, "url illegal ${bean.url}"); return }
        val baseUrl = uri.scheme + "://" + uri.authority + "/"
        if (sRetrofit == null || baseUrl != currentBaseUrl) {
            try {
                currentBaseUrl = baseUrl
                // Requests are forced to HTTP/1.1. The same timeOut value is used for connect,
                // read and write, and as the watchdog delay.
                val httpClient = OkHttpClient.Builder()
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .connectTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)
                        .readTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)
                        .writeTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)

                sRetrofit = Retrofit.Builder()
                        .baseUrl(currentBaseUrl)
                        .client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                service = sRetrofit?.create(FileDownloadService::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                sRetrofit = null
                removeCurrentAndContinue(task)
                return
            }
        }
        if (service != null) {
            // The block runs only when checkFileLength decides to download, and by then task.total
            // holds the probed content length.
            checkFileLength(bean) { _ ->
                //临时文件大于文件总大小时不能断点续传，删除后重新下载
                if (File(task.localPath + tempFileSuffix).length() > task.total) {
                    FileUtils.delete(task.localPath + tempFileSuffix)
                }
                val file = File(task.localPath + tempFileSuffix)
                FileUtils.createOrExistsFile(file)
                val bytes = ByteArray(1024 * 1024)
                var total = file.length()
                val fos = RandomAccessFile(file, "rw")
                // To resume, writing goes after the existing bytes. With 400 bytes already
                // present: seek(400), request "bytes=400-", and progress counting starts at 400,
                // so it reflects the whole file.
                if (total > 0) {
                    fos.seek(total)
                }
                val observer = object :
                        SimpleObserver<ResponseBody>() {
                    override fun onPosted(value: ResponseBody) {
                        super.onPosted(value)
                        val fis = value.byteStream()
                        try {
                            Log.i(TAG, "downloadStart: OnPost")
                            val hashCode = task.hashCode()
                            var len: Int
                            while (fis.read(bytes).also { len = it } != -1) {
                                // Each chunk removes the pending timeout and posts a new one, so
                                // only a gap longer than timeOut between chunks triggers
                                // downloadFail.
                                handler?.removeMessages(hashCode)
                                handler?.sendEmptyMessageDelayed(hashCode, downloadConfig.timeOut)
                                fos.write(bytes, 0, len)
                                total += len
                                downloadProgress(task, total)
                                //中途切换网络
                                if (downloadConfig.netWorkType == 0 && NetworkUtils.isMobileData() && !DownloadHelper.downloadPauseTaskList.contains(task.url)) {
                                    if (!StringUtils.isEmpty(task.url)) {
                                        DownloadHelper.downloadPauseTaskList.add(task.url)
                                    }

                                    pauseType = 1
                                    pauseDownload(task)
                                    downloadPause(task, pauseType)
                                }

                            }
                            // A read result of -1 means the body ended, so the task is reported
                            // successful.
                            Log.i(TAG, "downloadSuccess: task: $task")
                            downloadSuccess(task)
                            fos.close()
                            fis.close()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG,
                                    "downloadException: $e " +
                                            "\n downloadState: ${task.downloadState != "download_pause"} " +
                                            "\n isCancel: $isCancel")
                            // A task not marked "download_pause" is cancelled or failed depending
                            // on isCancel. A paused task is only removed from the queue.
                            if (task.downloadState != "download_pause") {
                                if (isCancel) {
                                    downloadCancel(task)
                                } else {
                                    downloadFail(task, e.message ?: "")

                                }
                            } else {
                                removeCurrentAndContinue(task)
                            }
                        } finally {
                            fos.close()
                            fis.close()
                        }
                    }

                    // A request-level error fails the task. The doOnError step below also reacts
                    // to upstream errors.
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        downloadFail(task, fatal.message ?: "")
                    }
                }
                // The range starts at the current temp-file length, which the deletion above may
                // have reset to 0.
                LogUtils.d("download_file", "bytes=${File(task.localPath + tempFileSuffix).length()}-" )
                service!!.download("bytes=${File(task.localPath + tempFileSuffix).length()}-", bean.url)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .doOnError {
                            if (isCancel) {
                                downloadCancel(task)
                            } else {
                                downloadFail(task, it.message ?: "")

                            }
                        }
                        .doFinally { fos.close() }
                        .subscribe(observer)
                // Keyed by localPath so that pauseDownload and cancelDownload can dispose this
                // observer.
                taskRecord[task.localPath] = observer
            }
        } else {
            // service is null here, so the task is failed with the same message used for a bad
            // URL.
            downloadFail(task, "url illegal ${bean.url}")
        }
    }

    /**
     * Looks only at the head of taskList. A waiting task is marked "downloading" and started, and
     * the method recurses until maxDownNumSameTime tasks run. A head in any other state is removed
     * and the next one is examined.
     */
    override fun startDownloadTask() {
        super.startDownloadTask()
        if (hasTaskInList() && downloadingTasks.size < maxDownNumSameTime) {
            //先判断当前task是否需要下载
            val task = taskList[0]
            if (task is HttpDownloadTaskBean && task.downloadState == "download_waiting") {
                synchronized(downloadingTasks) {
                    downloadingTasks.add(task)
                }
                task.downloadState = "downloading"
                downLoad(task)
                if (downloadingTasks.size < maxDownNumSameTime) {
                    startDownloadTask()
                }
            } else { // 不需要下载 直接移除
                removeDownloadTask(task)
                startDownloadTask()
            }
        }
    }

    /**
     * The task argument is unused. Resuming simply restarts the queue scan.
     */
    override fun resumeDownload(task: HttpDownloadTaskBean?) {
        // 从 taskList 自动执行
        startDownloadTask()
    }

    /**
     * With a null task, a pause of type 2 is reported directly. Otherwise a live observer is
     * disposed, which stops its stream. Nothing happens if no observer is recorded.
     */
    override fun pauseDownload(task: HttpDownloadTaskBean?) {
        val observer = taskRecord[task?.localPath ?: ""] as? SimpleObserver<*>
        if (task == null) {
            downloadPause(task, 2)
        } else if (observer != null && observer.isDisposed.not()) {
            observer!!.dispose()
        }
    }

    /**
     * removeCurrentAndContinue runs for both null and non-null tasks, and the method always
     * returns true.
     */
    override fun cancelDownload(task: HttpDownloadTaskBean?): Boolean {
        LogUtils.iTag("cancelDownload " + task)
        val observer = taskRecord[task?.localPath ?: ""] as? SimpleObserver<*>
        if (task == null) {
            downloadCancel(task)
        } else if (observer != null && observer.isDisposed.not()) {
            observer!!.dispose()
        }
        removeCurrentAndContinue(task)
        return true
    }

    /**
     * Probes the file with a "bytes=0-" request and takes its contentLength as task.total. The
     * body is closed without being read.
     */
    private fun checkFileLength(
            task: HttpDownloadTaskBean
            , checkBlock: ((isFileExist: Boolean) -> Unit)? = null
    ) {
        val checkLength = object :
                SimpleObserver<ResponseBody>() {
            override fun onPosted(value: ResponseBody, ) {
                super.onPosted(value)
                task.total = value.contentLength()
                // If the final file already has exactly that length, needCover deletes both files
                // and continues with true. Without needCover the task is marked successful and
                // nothing is downloaded. If the length differs and needCover is set, both files
                // are deleted and the download starts fresh. Otherwise the temp file is kept so
                // the download can resume.
                when {
                    value.contentLength() == File(task.localPath).length() -> {
                        LogUtils.d("checkFileLength file is exits")
                        if (downloadConfig.needCover) {
                            FileUtils.delete(task.localPath)
                            FileUtils.delete(task.localPath + tempFileSuffix)
                            checkBlock?.invoke(true)
                        } else {
                            downloadSuccess(task)
                        }
                    }
                    downloadConfig.needCover -> {
                        FileUtils.delete(task.localPath)
                        FileUtils.delete(task.localPath + tempFileSuffix)
                        checkBlock?.invoke(false)
                    }
                    else -> {
                        checkBlock?.invoke(false)
                    }
                }
                value.close()
            }

            // A probe failure cancels the task if isCancel is set and fails it otherwise, so the
            // download block never runs.
            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                if (isCancel) {
                    downloadCancel(task)
                } else {
                    downloadFail(task, fatal.message ?: "")
                }
            }
        }
        service!!.download("bytes=0-", task.url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(checkLength)
    }

    /**
     * Every running and waiting task is failed with the reason "destory". Pending timeouts are
     * then removed so none fires after the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadingTasks.forEach { downloadFail((it as? HttpDownloadTaskBean), "destory") }
        downloadTaskList.forEach { downloadFail((it as? HttpDownloadTaskBean), "destory") }
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
