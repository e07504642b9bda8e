/*
 * Mutable holder for one app version: its name and code, a response config entry, the downloaded
 * file and its progress counters.
 */
package com.mivarex.sharkman.upgrade

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import java.io.File

/**
 * 版本实体
 */
class VersionInfo(
    val versionName: String = JunkUtil.VERSION_NAME,
    val versionCode: Int = JunkUtil.VERSION_CODE
) {
    // apk 配置
    var config: BaseResponse.DataBean? = null

    // 下载文件
    var file: File? = null
    var lastCheckTime: Long = 0

    // 文件总大小
    var total: Long = 0

    // 文件读取位置
    var read: Long = 0

    // 下载状态
    var status: Int = 0
    /**
     * Leaves out total, read and status, and prints only the file's path, or null when no file is
     * set.
     */
    override fun toString(): String {
        return "VersionInfo(versionName='$versionName', versionCode=$versionCode, config=$config, filePath=${file?.absolutePath}, lastCheckTime=$lastCheckTime)"
    }

}
