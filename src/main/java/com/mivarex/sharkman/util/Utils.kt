/*
 * Small device and UI helpers: reading the IMEI for slot 0, formatting byte counts and hiding the
 * system bars.
 */
package com.mivarex.sharkman.util

import android.view.View
import android.view.Window

import miui.telephony.TelephonyManager

object Utils {

    fun getImeiForSlot() = TelephonyManager.getDefault().getImeiForSlot(0)


    /**
     *   方法描述：bytes转换为MB格式的文件大小
     *
     *   @param size:文件大小，单位bytes
     *
     */
    fun fileSizeToString(size: Long): String {
        // Uses decimal megabytes with two decimals, so 2,500,000 bytes gives 2.50MB. The default
        // locale decides the decimal separator.
        val mbSize = String.format("%.2fMB", size.toFloat() / (1000 * 1000))
        return mbSize
    }

    fun hideNavigationBar(window: Window?) {
        val decorView = window?.decorView
        // Hides both the navigation bar and the status bar, while the LAYOUT flags keep content
        // sized as if the bars were absent. IMMERSIVE_STICKY lets a swipe reveal the bars only
        // briefly. A null window does nothing.
        decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

}
