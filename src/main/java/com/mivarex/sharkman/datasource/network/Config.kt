/*
 * Holds shared network constants: the report app ID and key used when signing requests, numeric
 * shop category codes, and a download debug flag.
 */
package com.mivarex.sharkman.datasource.network

import android.util.Log

import com.mivarex.sharkman.common.util.JunkUtil

object Config {
    const val BS_REPORT_APP_ID = "YOUR_APP_ID"
    const val BS_REPORT_SECRET_KEY = "YOUR_SECRET_KEY"


    // 商店类型定义
    object ShopType {
        const val TYPE_SKIN = 1
        const val TYPE_CLOCK = 2
        const val TYPE_CHARGE = 3
        const val TYPE_WALLPAPER = 4
        const val TYPE_DYNAMIC_WALLPAPER = 5
        const val TYPE_PET = 8
        const val TYPE_SHARK_SPACE = 7
    }


    private const val SHOW_DOWNLOAD_DEBUG = "ShowDownloadDebug"
    /**
     * True in debug builds or when the ShowDownloadDebug log tag is enabled at DEBUG level,
     * evaluated once when the object is first loaded.
     */
    val DEBUG_DOWNLOAD = JunkUtil.IS_DEBUG || Log.isLoggable(
        SHOW_DOWNLOAD_DEBUG,
        Log.DEBUG
    )
}
