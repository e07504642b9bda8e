/*
 * Decides which ROM features the device supports from its build info and one system property. A
 * lazily created RomInfoDo supplies the publish date and board, which are compared against fixed
 * yyMMdd cutoff dates. The morning-clock check is worked out again on each read, while
 * IS_SSJ_ENABLE is computed once and cached.
 */
package com.mivarex.sharkman.common.util.rom

import android.os.Build
import android.os.SystemProperties
import com.mivarex.sharkman.common.util.AppUtil
import com.mivarex.sharkman.common.util.DateUtil
import java.util.Date

object RomUtil{
    /**
     * Created on first use and shared by publishDate and product, so the Build fields are read
     * only once.
     */
    private val ROM_INFO: RomInfoDo by lazy { RomInfoDo() }

    private val mLastDateSupportSSJ: Date? =
        DateUtil.getDateByFormat("210601", "yyMMdd")

    private const val DEVICE_PATRIOT = "patriot"
    private const val DEVICE_KATYUSHA = "katyusha"

    private val mPKLastDateSupportMorningClock: Date? =
        DateUtil.getDateByFormat("220223", "yyMMdd")
    private val mLastDateSupportMorningClock: Date? =
        DateUtil.getDateByFormat("220310", "yyMMdd")

    /**
     * True if any one condition holds, so the publish date is checked only when the deskclock app
     * targets R or above and the SDK is above Q.
     */
    val isMorningClockSupport: Boolean
        get() {
            // 当闹钟APP的targetVersion为30时, Rom发布时间小于220310(含)不支持晨启闹钟
            val isSupport = AppUtil.getAppTargetVersion("com.android.deskclock") < Build.VERSION_CODES.R
                    || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                    || isPublishDateSupportMorningClock
            return isSupport
        }

    private val isPublishDateSupportMorningClock: Boolean
        get() {
            // Without a readable publish date, the feature is treated as unsupported.
            val date = publishDate ?: return false
            // Patriot and Katyusha boards use the earlier cutoff. The comparison is strict, so a
            // date equal to the cutoff gives false; for example, a date of 220301 passes on
            // patriot but fails on other boards.
            return if (isPatriot || isKatyusha) {
                date > mPKLastDateSupportMorningClock!!
            } else {
                date > mLastDateSupportMorningClock!!
            }
        }

    val isPatriot: Boolean
        get() = DEVICE_PATRIOT == boardName

    val isKatyusha: Boolean
        get() = DEVICE_KATYUSHA == boardName

    /**
     * Returns an empty string when the property is unset, so both board checks are false.
     */
    val boardName: String
        get() = SystemProperties.get("ro.boot.hw_boardname", "")

    /**
     * Listed products need a publish date on or after the cutoff (inclusive), and every other
     * product is enabled. Being lazy, the result is fixed after the first read.
     */
    val IS_SSJ_ENABLE: Boolean by lazy {
        when (product) {
            "bullhead", "mobius", "sdm845", "skywalker", "klein", "shark", "darklighter" -> {
                val publishDate = publishDate
                publishDate != null && publishDate >= mLastDateSupportSSJ!!
            }
            else -> true
        }
    }

    val publishDate: Date?
        get() = ROM_INFO.publishDate

    /**
     * Returns the board field of ROM_INFO, which defaults to Build.BOARD.
     */
    val product: String?
        get() = ROM_INFO.board
}
