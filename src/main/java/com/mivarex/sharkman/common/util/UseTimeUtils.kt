/*
 * Computes one app's foreground use per day from UsageStatsManager activity events, and also lists
 * installed non-system apps. calcTimeRecord fetches resumed and stopped events through
 * getAllActEvents and turns them into UseEvent objects. It groups them by day string and then by
 * activity class, and filterClazzRecords makes each group alternate between the two types. It then
 * sums resume/stop pairs into each day's total and merges nearby pairs across activities to find
 * the day's longest session. calcContinuous works out the longest run of consecutive days, and
 * each day becomes one UseRecordItem inside a UseRecord. The formatters and beforeDay are shared
 * object state, and calcTimeRecord overwrites beforeDay, which getUsageStats reads.
 */
package com.mivarex.sharkman.common.util

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min

object UseTimeUtils {
    /**
     * Gap threshold in milliseconds (10 000 ms): a resume that starts less than this after the
     * current session's end extends that session instead of starting a new one.
     */
    private val time = 10 * 1000
    /**
     * The full timestamp goes into UseEvent.timeStr, while simpdata1 gives the day key used for
     * grouping, which is later parsed back to that day's midnight.
     */
    private val simpdata = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val simpdata1 = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Number of days back that getUsageStats queries; each calcTimeRecord call overwrites it with
     * its own beforeDay argument.
     */
    var beforeDay = 10

    /**
     * 以天为单位为目标app计算使用情况
     * packageName: 计算包名
     * startTime: 计算时间范围起点
     * endTime: 计算时间范围终点
     * beforeDay: 计算时间范围
     */
    fun calcTimeRecord(
        context: Context,
        packageName: String,
        startTime: Long = System.currentTimeMillis() - 24 * 60 * 60 * 1000L,
        endTime: Long = System.currentTimeMillis(),
        beforeDay: Int = UseTimeUtils.beforeDay
    ): UseRecord {
        // Taken only for the elapsed-time log written just before returning.
        val start = System.currentTimeMillis()
        Log.d("UseTimeUtils", "calcTimeRecord: start")
        UseTimeUtils.beforeDay = beforeDay
        //最终结果
        val result = UseRecord()
        //结果列表
        val list = arrayListOf<UseRecordItem>()
        //过滤获取带有当前包名的事件列表
        val actEventList = getAllActEvents(context, packageName, startTime, endTime)
        //转换成自定义event
        val useEvents = arrayListOf<UseEvent>()
        // Keeps this package's resumed and stopped events, computing the day key and readable time
        // once per event.
        actEventList.mapNotNullTo(useEvents) {
            if (it.packageName == packageName &&
                (it.eventType == UsageEvents.Event.ACTIVITY_RESUMED || it.eventType == UsageEvents.Event.ACTIVITY_STOPPED)
            ) {
                UseEvent(
                    simpdata1.format(it.timeStamp),
                    it.packageName,
                    it.className,
                    it.timeStamp,
                    it.eventType,
                    simpdata.format(it.timeStamp)
                )
            } else {
                null
            }
        }
        //无数据
        if (useEvents.isEmpty()) {
            // An empty result has continuousDays 0 and empty lists, so callers see zero days
            // rather than the minimum of 1 that calcContinuous returns.
            return UseRecord()
        }
        //去除开头的STOP事件
        while (useEvents.firstOrNull()?.type == UsageEvents.Event.ACTIVITY_STOPPED)
            // Works on the list in the order getAllActEvents returned it, because the sort by time
            // happens only after this step.
            useEvents.removeAt(0)
        //只有STOP事件时同样视为无数据
        if (useEvents.isEmpty()) {
            return UseRecord()
        }
        //按照时间排序
        useEvents.sortBy {
            // Time order carries into every per-day and per-activity list built below, which the
            // pairing relies on.
            it.time
        }
        //存放记录的天数
        val daysSet = sortedSetOf<String>()
        useEvents.forEach {
            // sortedSetOf builds a TreeSet, as calcContinuous needs; the yyyy-MM-dd strings sort
            // in date order.
            daysSet.add(it.dateFormat)
        }
        //记录的天
        val totalDays = arrayListOf<Long>()
        for (day in daysSet) {
            // A day that fails to parse is stored as 0L.
            totalDays.add(simpdata1.parse(day)?.time ?: 0L)
        }
        result.totalDays = totalDays
        //连续天数
        result.continuousDays = calcContinuous(daysSet)
        //缓存最大连续时长
        var maxContinuousTime = 0L
        //总使用时长
        var totalTimes = 0L
        //按天数的事件集合
        val dayEventsMap = sortedMapOf<String, HashMap<String, MutableList<UseEvent>>>()
        //记录单日集合
        for (day in daysSet) {
            //单日event集合,分组作Activity记录，<activity,list>
            val clazzEventsMap = hashMapOf<String, MutableList<UseEvent>>()
            //当日应用内应用的Activity集合
            val clazznameSet = hashSetOf<String>()
            //某天事件记录
            val dayEventsTemp =
                useEvents.filter {
                    // filter keeps the sorted order, so each day's list stays chronological.
                    it.dateFormat == day
                }.toMutableList()
            dayEventsTemp.forEach {
                clazznameSet.add(it.clazzName)
            }
            //某天各个Activity事件进行分组
            clazznameSet.forEach {
                val clazzRecord = dayEventsTemp.filter { event ->
                    event.clazzName == it
                }.toMutableList()
                // Collapses runs of the same type so the list alternates; for example, resume,
                // resume, stop, stop becomes resume, stop.
                filterClazzRecords(clazzRecord)

                clazzEventsMap[it] = clazzRecord
            }
            // The sorted map makes the later loop, and therefore the records list, follow date
            // order.
            dayEventsMap[day] = clazzEventsMap
        }
        //计算
        for ((useDate, clazzEventMap) in dayEventsMap) {
            //计算单日总时长
            //对事件以时间排序,由早到晚
            val eventsSortTmp = arrayListOf<UseEvent>()
            // Must run before the pairing loop below, which empties these per-activity lists;
            // eventsSortTmp is a separate list, so it keeps every event for the session pass.
            clazzEventMap.forEach { _, useEvents ->
                eventsSortTmp.addAll(useEvents)
            }
            eventsSortTmp.sortBy {
                it.time
            }
            //计算单日使用的总时长,保持start和end时长之和
            var totalTime = 0L
            for ((clazzName, events) in clazzEventMap) {
                // A leading stop is dropped, then the first and second remaining events are taken
                // as one resume/stop pair. An odd trailing event is left over and adds nothing.
                while (events.size > 0) {
                    //取出成对start time和stop time计算
                    val startTime = events.firstOrNull() ?: break
                    if (startTime.type == UsageEvents.Event.ACTIVITY_STOPPED) {
                        events.remove(startTime)
                        continue
                    }
                    val endTime = events.getOrNull(1) ?: break
                    // Because the types alternate, the second event is the stop that follows this
                    // resume; for example, a resume at 1 000 and a stop at 4 000 add 3 000 ms.
                    totalTime += endTime.time - startTime.time
                    events.remove(startTime)
                    events.remove(endTime)
                }
            }
            //相邻事件相隔时长小于time，加入到同一次使用中,重新计算单次使用的最大值
            //计算最大使用时长和其start end
            var tempUseTimes = 0L
            var maxUseStartTime = 0L
            var maxUseEndTime = 0L
            // runEndTime starting at 0 makes the first resume begin a new run, since real
            // timestamps are far more than 10 000 ms after 0.
            var runStartTime = 0L
            var runEndTime = 0L
            while (eventsSortTmp.size > 0) {
                //第一个event
                val firstStart =
                    eventsSortTmp.firstOrNull {
                        it.type == UsageEvents.Event.ACTIVITY_RESUMED
                    } ?: break
                val firstStop =
                    eventsSortTmp.firstOrNull {
                        it.clazzName == firstStart.clazzName &&
                                it.type == UsageEvents.Event.ACTIVITY_STOPPED && it.time >= firstStart.time
                    } ?: break
                //当前start与上一次使用的end间隔小于time，延长上一次使用
                if (firstStart.time - runEndTime < time) {
                    runEndTime = max(runEndTime, firstStop.time)
                } else {
                    runStartTime = firstStart.time
                    runEndTime = firstStop.time
                }
                // Only a strictly longer run replaces the recorded one, so among equal lengths the
                // earliest run is kept.
                if (runEndTime - runStartTime > tempUseTimes) {
                    //本次使用时长更长，记录其start和stop
                    maxUseStartTime = runStartTime
                    maxUseEndTime = runEndTime
                }
                //更新最大使用时长
                tempUseTimes = max(tempUseTimes, maxUseEndTime - maxUseStartTime)
                // Removing the consumed pair shrinks the list on each pass, which guarantees the
                // loop ends.
                eventsSortTmp.remove(firstStart)
                eventsSortTmp.remove(firstStop)
            }
            //计算完毕
            //总时长
            totalTimes += totalTime
            //更新最大时长
            maxContinuousTime = max(maxContinuousTime, tempUseTimes)
            // One item per day with its total, its longest merged session and that session's start
            // and end.
            list.add(
                UseRecordItem(
                    useDate,
                    totalTime,
                    tempUseTimes,
                    maxUseStartTime,
                    maxUseEndTime
                )
            )
        }
        result.maxContinuousTimes = maxContinuousTime
        result.totalTimes = totalTimes
        result.records = list
        Log.d("UseTimeUtils", "calcTimeRecord: end time：${System.currentTimeMillis() - start} ms")
        return result
    }

    /**
     * 计算连续天数，要求有日期集合和格式转换器
     */
    private fun calcContinuous(daysSet: TreeSet<String>): Int {
        var lastDay = 0L
        var tempContinuous = 0
        var continuousSet = 0
        for (day in daysSet) {
            try {
                // An unparsable day is skipped without updating lastDay, so the next day is
                // compared with the last day that did parse.
                val tempTime = simpdata1.parse(day)?.time ?: continue
                if (lastDay != 0L) {
                    // Two dates count as consecutive when their parsed midnights are one day apart,
                    // rounded to whole days. For example, days D, D+1, D+2 and D+5 give runs of 1, 2
                    // and 0, so the method returns 3.
                    if ((tempTime - lastDay + 12 * 60 * 60 * 1000L) / (24 * 60 * 60 * 1000L) == 1L) {
                        tempContinuous++
                    } else {
                        tempContinuous = 0
                    }
                    continuousSet = max(continuousSet, tempContinuous)
                }
                lastDay = tempTime
            } catch (ex: Exception) {
                continue
            }
        }
        // Adds 1 so that the first day of a run counts; a single day gives 1, and an empty set
        // also gives 1.
        return continuousSet + 1
    }

    /**
     * 过滤掉同一类连续的event，相邻同类型的只保留第一个
     */
    private fun filterClazzRecords(clazzRecords: MutableList<UseEvent>) {
        var lastType = 0
        val size = clazzRecords.size
        // After each removal the method calls itself on the shortened list and breaks, so each
        // call removes at most one event; for example, R,R,S,S,R becomes R,S,S,R and then R,S,R.
        for (index in 0 until size) {
            if (index == 0) {
                lastType = clazzRecords[0].type
            }
            //通过索引是否越界判断是否到达最后
            val tempRecord = clazzRecords.getOrNull(index + 1) ?: break
            if (lastType == tempRecord.type) {
                clazzRecords.removeAt(index + 1)
                //递归调用
                filterClazzRecords(clazzRecords)
                break
            }
            lastType = tempRecord.type
        }
    }

    //获取过滤的所有类型事件
    private fun getAllActEvents(
        context: Context,
        packageName: String,
        startTime: Long,
        endTime: Long
    ): List<UsageEvents.Event> {
        // The query never reaches past the current time.
        val tempTime = min(endTime, System.currentTimeMillis())
        // If the service is missing or of another type, list is null and an empty list is
        // returned.
        val usMger = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        val list = usMger?.queryEvents(startTime, tempTime)
        Log.d(JunkUtil.TAG, "getAllActEvents: " + "startTime=" + startTime + "--endTime=" + tempTime)
        val events = arrayListOf<UsageEvents.Event>()
        while (list != null && list.hasNextEvent()) {
            // getNextEvent fills the object passed to it, so each stored event needs its own
            // instance or every entry would share one object.
            val event = UsageEvents.Event()
            list.getNextEvent(event)
            // Events without a class name are dropped because calcTimeRecord groups events by
            // activity class.
            if (event.packageName != packageName
                || (event.className ?: "").isEmpty()
                || (event.eventType != UsageEvents.Event.ACTIVITY_RESUMED
                        && event.eventType != UsageEvents.Event.ACTIVITY_STOPPED)
            ) {
                continue
            }
            events.add(event)
        }
        return events
    }

    fun getAllInstallAppPackage(context: Context): List<AppInfo> {
        // This flag also returns apps that were uninstalled but kept their data.
        val apps = context.packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
        val appInfos: MutableList<AppInfo> = java.util.ArrayList()
        val filesList: MutableList<ApplicationInfo> = java.util.ArrayList()
        for (i in apps.indices) {
            if (apps[i].flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                filesList.add(apps[i])
            }
        }
        for (info in filesList) {
            // loadLabel and loadIcon each call into the package manager for every app, so the cost
            // grows with the number of apps.
            val app = AppInfo(
                info.packageName,
                info.loadLabel(context.packageManager).toString(),
                info.loadIcon(context.packageManager)
            )
            appInfos.add(app)
        }
        return appInfos
    }

    /**
     * Returns one PkgEvent per requested package, in the given order, including packages with no
     * events; a repeated name gives repeated entries.
     */
    private fun filterPackageActEvents(
        events: List<UsageEvents.Event>,
        packages: List<String>
    ): List<PkgEvent> {
        val result = mutableListOf<PkgEvent>()
        packages.forEach {
            val pkgEvent = events.filter { event ->
                event.packageName == it
            }
            result.add(PkgEvent(it, pkgEvent))
        }
        return result
    }

    /**
     * The window covers beforeDay days back from now; for example, 10 days is 864 000 000 ms.
     */
    fun getUsageStats(context: Context, packageName: String) {
        val usMger = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        val list = usMger?.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            System.currentTimeMillis() - beforeDay * 24 * 60 * 60 * 1000L,
            System.currentTimeMillis()
        )
        list?.filter {
            it.packageName == packageName
        }
    }

    /**
     * 事件转换
     */
    private fun eventTypeCovert(eventType: Int): String {
        // Unlisted event types map to "no type".
        return when (eventType) {
            UsageEvents.Event.ACTIVITY_RESUMED -> {
                "ACTIVITY_RESUMED"
            }
            UsageEvents.Event.ACTIVITY_STOPPED -> {
                "ACTIVITY_STOPPED"
            }
            UsageEvents.Event.USER_INTERACTION -> {
                "USER_INTERACTION"
            }
            UsageEvents.Event.CONFIGURATION_CHANGE -> {
                "CONFIGURATION_CHANGE"
            }
            UsageEvents.Event.STANDBY_BUCKET_CHANGED -> {
                "STANDBY_BUCKET_CHANGED"
            }
            UsageEvents.Event.FOREGROUND_SERVICE_START -> {
                "FOREGROUND_SERVICE_START"
            }
            UsageEvents.Event.FOREGROUND_SERVICE_STOP -> {
                "FOREGROUND_SERVICE_STOP"
            }
            UsageEvents.Event.ACTIVITY_PAUSED -> {
                "ACTIVITY_PAUSED"
            }
            else -> {
                "no type"
            }
        }
    }

    /**
     * 记录结果类
     */
    data class UseRecord(
        var totalDays: List<Long> = emptyList(),
        var continuousDays: Int = 0,
        var totalTimes: Long = 0,
        var maxContinuousTimes: Long = 0,
        var records: List<UseRecordItem> = arrayListOf()
    )

    /**
     * 单日的使用情况
     */
    data class UseRecordItem(
        var useDate: String = "",
        var totalTime: Long = 0,
        var maxUseTime: Long = 0,
        var maxUseStartTime: Long = 0,
        var maxUseEndTime: Long = 0
    )

    /**
     * Label and icon are loaded once, when getAllInstallAppPackage builds each entry.
     */
    data class AppInfo(
        val pkgName: String,
        val appName: String,
        val icon: Drawable
    )

    /**
     * Data-class equality compares every field, so the remove calls in calcTimeRecord delete the
     * first event with identical values.
     */
    data class UseEvent(
        val dateFormat: String,
        val pkgName: String,
        val clazzName: String,
        val time: Long,
        val type: Int,
        val timeStr: String
    )

    /**
     * Pairs a package name with its raw platform events, as filterPackageActEvents builds them.
     */
    data class PkgEvent(
        val pkgName: String,
        val events: List<UsageEvents.Event>
    )
}
