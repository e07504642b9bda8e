/*
 * Declares the callbacks a download reports through, for success, progress, failure with a
 * message, cancel and pause with a type; cancel and pause default to doing nothing.
 */
package com.mivarex.sharkman.helper.download

import java.io.IOException

interface DownLoadListener<T> {
    /**
     * 下载成功
     */
    @Throws(IOException::class)
    fun onSuccess(downloadTaskBean: T)

    /**
     * 下载进度
     */
    fun onProgress(downloadTaskBean: T)

    /**
     * 下载失败 error:错误信息
     */
    fun onFail(error: String, downloadTaskBean: T)

    /**
     * 下载取消
     */
    fun onCancel(downloadTaskBean: T) {}

    /**
     * 下载暂停
     */
    fun onPause(pauseType: Int, downloadTaskBean: T) {}
}
