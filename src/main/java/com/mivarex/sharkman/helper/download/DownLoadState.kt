/*
 * Source-only annotation whose string constants name the task states stored in
 * DownloadTaskBean.downloadState. The service moves a task from waiting to downloading, then to
 * pause, success or fail.
 */
package com.mivarex.sharkman.helper.download

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE
)
@Target(allowedTargets = [AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION])
annotation class DownLoadState {
    companion object {
        //等待下载
        const val DOWNLOAD_WAITING = "download_waiting"
        //正在下载
        const val DOWNLOADING = "downloading"
        //下载暂停
        const val DOWNLOAD_PAUSE = "download_pause"
        //下载成功
        const val DOWNLOAD_SUCCESS = "download_success"
        //下载失败
        const val DOWNLOAD_FAIL = "download_fail"
    }
}
