package com.mivarex.sharkman.datasource.network.http

import android.content.Context
import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownLoadManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The request timestamp, single-file downloads keyed by their URL (isDownloading and stopDownload
 * also cover the download service's), and the config check.
 */
object ApiManager {
    private val sClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    private val sDownloads = ConcurrentHashMap<String, Call>()

    /**
     * Milliseconds since the epoch, as text.
     */
    fun timeStamp(): String = System.currentTimeMillis().toString()

    /**
     * Asks the report server for the config or version named by target (e.g. "apk2", "notice").
     */
    fun checkConfig(imei: String?, version: String, target: String): retrofit2.Call<BaseResponse> =
        XRtrofit.api.checkConfig(imei, version, target)

    /**
     * Downloads url into file on OkHttp's thread: onDownloadStart, onProgress per chunk, then
     * onSuccess, or onError (the partial file is deleted). A URL already downloading is not started
     * again. stopDownload ends a download with onDownloadPause.
     */
    fun downloadFile(url: String, file: File, listener: DownloadListener) {
        val call = sClient.newCall(Request.Builder().url(url).build())
        if (sDownloads.putIfAbsent(url, call) != null) return
        listener.onDownloadStart()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish(url, call, file, listener)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
                    val total = body.contentLength()
                    file.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            var read = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                listener.onProgress(read, total)
                            }
                        }
                    }
                    sDownloads.remove(url)
                    listener.onSuccess(file)
                } catch (e: IOException) {
                    finish(url, call, file, listener)
                } finally {
                    response.close()
                }
            }
        })
    }

    private fun finish(url: String, call: Call, file: File, listener: DownloadListener) {
        sDownloads.remove(url)
        file.delete()
        if (call.isCanceled) listener.onDownloadPause() else listener.onError()
    }

    /**
     * Whether url downloads here or in the download service (DownLoadManager's http tasks, as
     * the upgrade's).
     */
    fun isDownloading(url: String): Boolean = sDownloads.containsKey(url) || DownLoadManager.instance.httpTask(url) != null

    fun stopDownload(url: String) {
        sDownloads[url]?.cancel()
        DownLoadManager.instance.httpTask(url)?.let { DownLoadManager.instance.cancel(it) }
    }

    /**
     * Downloads url into the device-protected files directory under its last path segment and,
     * once complete, stores that file as the charging animation for key.
     */
    fun downloadTestFile(context: Context, key: String, url: String) {
        val file = File(context.createDeviceProtectedStorageContext().filesDir, HttpUrl.get(url).pathSegments().last())
        downloadFile(url, file, object : DownloadListener {
            override fun onProgress(read: Long, total: Long) {}
            override fun onSuccess(file: File) {
                PreferencesUtils.setChargingAnimFile(key, file)
            }
            override fun onDownloadStart() {}
            override fun onDownloadPause() {}
            override fun onError() {}
        })
    }
}
