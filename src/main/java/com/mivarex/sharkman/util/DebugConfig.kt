/*
 * Turns the ShowDownloadDebug log tag's DEBUG setting into a flag, read once when the object
 * loads.
 */
package com.mivarex.sharkman.util

import android.util.Log

object DebugConfig {

    private const val SHOW_DOWNLOAD_DEBUG = "ShowDownloadDebug"


    val DEBUG_DOWNLOAD = Log.isLoggable(SHOW_DOWNLOAD_DEBUG, Log.DEBUG)

}
