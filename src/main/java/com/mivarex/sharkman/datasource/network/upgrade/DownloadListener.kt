package com.mivarex.sharkman.datasource.network.upgrade

import java.io.File

/**
 * Upgrade download callbacks; only onFileExitNeedInstall has a default empty body, so implementers
 * may leave it out.
 */
interface DownloadListener {

    /**
     * 进度
     * @param read  已读大小
     * @param total  总共大小
     */
    fun onProgress(read: Long, total: Long)

    /**
     * 下载成功
     * @param file  文件对象
     */
    fun onSuccess(file: File)

    /**
     * 下载开始
     */
    fun onDownloadStart()

    /***
     * 下载暂停
     */
    fun onDownloadPause()

    /**
     * 下载失败
     */

    fun onError()

    /**
     * 之前已有下载文件且未安装
     */
    fun onFileExitNeedInstall() {

    }
}
