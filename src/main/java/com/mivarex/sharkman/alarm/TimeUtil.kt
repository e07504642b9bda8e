/*
 * Formats dates with SimpleDateFormat, maps a Calendar's weekday to a position that depends on the
 * calendar's first day of week, and reports whether the device uses 24-hour time.
 */
package com.mivarex.sharkman.alarm

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 闹钟的时间工具类
 */
object TimeUtil {

    @JvmStatic
    fun formatDate(formatString: String, date: Date): String {
        return formatDate(formatString, date, null)
    }

    @JvmStatic
    fun formatDate(formatString: String, date: Date, timeZone: TimeZone?): String {
        // A new formatter is built per call; with a null timeZone it keeps the default zone.
        val sdf = SimpleDateFormat(formatString)
        if (timeZone != null) {
            sdf.timeZone = timeZone
        }
        return sdf.format(date)
    }

    @JvmStatic
    fun getWeekDay(calendar: Calendar): Int {
        // Indexed by DAY_OF_WEEK minus one, so Sunday is index 0; by default Sunday gives 2 and
        // Saturday gives 1.
        val indexs = intArrayOf(2, 3, 4, 5, 6, 7, 1)
        val firstDayOfWeek = calendar.firstDayOfWeek
        when (firstDayOfWeek) {
            // Sunday-first: rotating right by one yields 1 to 7 in order, so Sunday gives 1 and
            // Saturday gives 7.
            1 -> {
                val t = indexs[6]
                for (i in 6 downTo 1) {
                    indexs[i] = indexs[i - 1]
                }

                indexs[0] = t
            }

            // Saturday-first: rotating right by two yields [7,1,2,3,4,5,6], so Saturday gives 6.
            7 -> {
                val t = indexs[6]
                val t2 = indexs[5]

                for (i in 6 downTo 2) {
                    indexs[i] = indexs[i - 2]
                }

                indexs[1] = t
                indexs[0] = t2
            }
        }

        // DAY_OF_WEEK runs 1 to 7, so nDay is 0 to 6; the clamp keeps the index from going
        // negative.
        var nDay = calendar[Calendar.DAY_OF_WEEK] - 1
        if (nDay < 0) {
            nDay = 0
        }
        return indexs[nDay]
    }

    @JvmStatic
    fun get24HourMode(paramContext: Context): Boolean {
        return DateFormat.is24HourFormat(paramContext)
    }
}
