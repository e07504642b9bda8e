/*
 * Keeps a per-year table of Chinese public-holiday and make-up-workday flags so that dates can be
 * classed as working days or off days. load reads each year's table from SharedPreferences through
 * Year.parse. When a table is missing or more than a week old, load also fetches it from
 * BsMallService, turns the response into a Year with generatorChineseHoliday, stores it in years
 * and saves it back as Year.toString text. isWorkingDay and isOffDay look a date up in years and
 * fall back to plain Saturday/Sunday rules when no flag is known. The shared years map is written
 * on the main thread, where the network result is observed.
 */
package com.mivarex.sharkman.alarm

import android.text.format.DateUtils
import android.util.Log
import android.util.SparseArray
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.HolidayDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

object Holidays {
    private const val TAG = "Holidays"

    /**
     * These are the per-day flags kept in Year.days; NOT_SET means the day follows the ordinary
     * weekday rule.
     */
    private const val NOT_SET = 0
    private const val WORKDAY = 1
    private const val OFFDAY = 2

    private val mBsMallServer: BsMallService by lazy {
        BsMallService.getInstance()
    }

    /**
     * Keyed by the four-digit year; an absent key means no table has been parsed or downloaded for
     * that year yet.
     */
    var years: SparseArray<Holidays.Year> = SparseArray()

    fun load() {// 初始化，尝试从SharedPreferences加载以前保存的节假日数据，并按需更新
        val cal = Calendar.getInstance()
        var year = cal.get(Calendar.YEAR)
        loadYear(year)
        // Calendar.MONTH is zero-based, so 11 is December; from December on, next year's table is
        // also read or requested.
        if (cal.get(Calendar.MONTH) >= 11) {
            year += 1
            loadYear(year)
        }
    }

    private fun loadYear(year: Int) {
        val strData: String = PreferencesUtils.spGetHoliday(year.toString())
        Log.d(TAG, "holiday data: $year, $strData")
        val holiday: Holidays.Year? = Holidays.Year.parse(strData)
        if (holiday != null) {
            years.put(year, holiday)
        }
        // A stored table is used at once even when it is stale; the refresh then replaces it in
        // the background.
        if (holiday == null || holiday.needUpdate()) {
            requestHolidayInfo(year)
        }
    }

    @JvmStatic
    fun isWorkingDay(calendar: Calendar): Boolean {
        val year = years.get(calendar.get(Calendar.YEAR))
        if (year == null || year.getAttr(calendar) == NOT_SET) {
            // 如果还没有该年的节假日数据，或者该日期在数据中属性为无，
            // 那只有周六周日是off day，否则就是working day
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY
        }

        // Once a flag is set, only WORKDAY counts as working, so OFFDAY returns false.
        return year.getAttr(calendar) == WORKDAY
    }

    @JvmStatic
    fun isOffDay(calendar: Calendar): Boolean {
        val year = years.get(calendar.get(Calendar.YEAR))
        // This is the same fallback as isWorkingDay, inverted: with no flag, only Saturday and
        // Sunday are off.
        if (year == null || year.getAttr(calendar) == NOT_SET) {
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY
        }

        return year.getAttr(calendar) == OFFDAY
    }

    fun hasHolidayData(year: Int): Boolean {
        return years[year] != null
    }

    private fun requestHolidayInfo(thisYear: Int) {
        mBsMallServer.getHoliday(thisYear)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<HolidayDto.Response>() {
                // Runs on the main thread because of observeOn, so years is replaced there; a null
                // Data or inner data leaves the old table and the preferences untouched.
                override fun onPosted(value: HolidayDto.Response) {
                    super.onPosted(value)
                    val data = value.Data
                    val holiday = generatorChineseHoliday(data)
                    if (holiday != null) {
                        years.put(thisYear, holiday)
                        PreferencesUtils.setHoliday(
                            thisYear.toString(),
                            holiday.toString()
                        )
                    }
                }

                // On failure nothing changes; a later load call requests again if the table is
                // still missing or stale.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.e(TAG, "requestHolidayInfo -> onError: getHoliday =$fatal")
                }
            })
    }

    internal fun generatorChineseHoliday(chineseHolidayData: HolidayDto.Data?): Holidays.Year? {
        var result : Holidays.Year? = null
        if (chineseHolidayData != null) {
            var holidayData =  chineseHolidayData.data
            if (holidayData != null) {
                result = Holidays.Year()
                for (date in holidayData.ch) {
                    // month in the response is 1-based while days is indexed 0..11, so month 5
                    // fills days[4].
                    val days =  result.days[date.month - 1]
                    fillMonth(days, date.rest, OFFDAY)
                    // Work days are written after rest days, so a day listed in both ends up as
                    // WORKDAY.
                    fillMonth(days, date.work, WORKDAY)
                }
            }
        }
        return result
    }

    /**
     * data is a comma-separated list of day-of-month numbers used directly as indices, so "1,2,3"
     * sets slots 1 to 3; null or empty data leaves the month unchanged.
     */
    private fun fillMonth(dayOfMonth: IntArray, data: String?, value: Int) {
        if (!data.isNullOrEmpty()) {
            var strDays = data.split(",")
            for (i in strDays.indices) {
                dayOfMonth[strDays[i].toInt()] = value
            }
        }
    }

    class Year {
        /**
         * Each month has 32 slots so DAY_OF_MONTH (1..31) can index directly; getAttr never reads
         * slot 0.
         */
        var days: Array<IntArray> = Array(12) { IntArray(32) }
        /**
         * Holds the time the table was saved, taken from the last field of the stored text; a
         * freshly built Year keeps 0.
         */
        var updateTime: Long = 0

        init {
            for (month in 0..11) {
                for (day in 0..31) {
                    days[month][day] = NOT_SET
                }
            }
        }

        fun getAttr(time: Calendar): Int {
            val month = time.get(Calendar.MONTH)
            val day = time.get(Calendar.DAY_OF_MONTH)
            return days[month][day]
        }

        /**
         * Writes 384 flags, each followed by a comma, then the current time, giving the 385 fields
         * that parse reads back; the save time is stamped here rather than taken from updateTime.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            for (month in 0..11) {
                for (day in 0..31) {
                    val flag: Int = days[month][day]
                    sb.append(flag).append(",")
                }
            }
            sb.append(System.currentTimeMillis())
            return sb.toString()
        }

        fun needUpdate(): Boolean {
            // True once more than seven days have passed since updateTime.
            return System.currentTimeMillis() - updateTime > DateUtils.WEEK_IN_MILLIS
        }

        companion object {

            fun parse(data: String?): Year? {
                try {
                    if (!data.isNullOrEmpty()) {
                        val y = Year()
                        val days = data.split(",")
                        for (month in 0..11) {
                            for (day in 0..31) {
                                // The field index is month*32+day, so March 10 (month 2) is field
                                // 74; the last flag is field 383 and field 384 is the timestamp.
                                y.days[month][day] = days[month * 32 + day].toInt()
                            }
                            y.updateTime = days[384].toLong()
                        }
                        return y
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any missing or non-numeric field drops the whole table; the null result
                    // makes loadYear request it again.
                    Log.e(TAG, "parse error " + e.message)
                }
                return null
            }
        }
    }
}
