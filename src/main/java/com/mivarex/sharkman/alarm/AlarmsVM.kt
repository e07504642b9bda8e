/*
 * Holds the state of an alarm list screen: the alarm list, an edit mode with multi-selection, and
 * counts that data binding observes. It also checks whether a stored alarm is within five minutes
 * of an enabled alarm in the system desk clock. observeAlarmList fills the alarms LiveData from
 * AlarmHelper, and selectAll and setSelect compare the selection against that list. Selection is a
 * set of ids, and each change copies its size into selectedAlarmSize and isSelectAll.
 * checkDeskClockAlarm runs its lookups on an IO coroutine, refills mDeskClockAlarms under a lock
 * and reports its answer on the UI coroutine.
 */
package com.mivarex.sharkman.alarm

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.SparseArray
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.base.BaseAbsVM

class AlarmsVM(app: Application) : BaseAbsVM(app) {
    /** 闹钟列表  */
    var alarms: LiveData<List<AlarmItemVo>>? = null

    /** 是否处于编辑模式,默认不处于编辑模式.  */
    var isEditMode = ObservableBoolean(false)

    /** 选中的闹钟的ID.  */
    val selectedAlarm = HashSet<Long>()

    /** 选中的闹钟的ID数量.  */
    val selectedAlarmSize = ObservableInt(0)

    /** 闹钟数量.  */
    val alarmSize = ObservableInt(0)

    /** 是否全选.  */
    var isSelectAll = ObservableBoolean(false)
    private var mHandlerThread: HandlerThread? = null
    private var mListenerHandler: Handler? = null

    /** 快速闹钟Map.  */
    internal val mDeskClockAlarms = SparseArray<AlarmItemVo>()

    /**
     * The thread is started when the object is built, and its looper backs mListenerHandler;
     * onCleared quits it.
     */
    init {
        mHandlerThread = HandlerThread("listener")
        mHandlerThread!!.start()
        mListenerHandler = Handler(mHandlerThread!!.getLooper())
    }

    override fun onCleared() {
        super.onCleared()
        mHandlerThread?.quit()
    }

    /**
     * 添加闹钟列表监听器,同时更新闹钟数量.
     */
    fun observeAlarmList(lifecycleOwner: LifecycleOwner, observer: Observer<List<AlarmItemVo>>) {
        // Removes observers that an earlier call registered for this owner, so a repeated call
        // does not deliver each update twice; the field then points to the new LiveData.
        alarms?.removeObservers(lifecycleOwner)
        alarms = AlarmHelper.getAlarms()?.also {
            it.observe(lifecycleOwner) { value ->
                alarmSize.set(value.size)
                observer.onChanged(value)
            }
        }
    }

    /**
     * 退出编辑模式,需要把已选择的闹钟置空,全选也变为false
     */
    fun exitEditMode() {
        // The guard leaves the selection unchanged when edit mode is not active.
        if (isEditMode.get()) {
            isEditMode.set(false)
            selectedAlarm.clear()
            selectedAlarmSize.set(0)
            isSelectAll.set(false) // 取消全选
        }
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Does nothing while the list is not loaded yet; ids are added to the existing set, not
        // put in place of it.
        alarms?.value?.let {
            for (alarmItemVo in it) {
                selectedAlarm.add(alarmItemVo.id)
            }
            selectedAlarmSize.set(selectedAlarm.size)
            isSelectAll.set(true)
        }
    }

    /**
     * 取消全选
     */
    fun unSelectAll() {
        selectedAlarm.clear()
        selectedAlarmSize.set(0)
        isSelectAll.set(false)
    }

    /**
     * 选择/取消选择某个闹钟
     *
     * @param alarmId      闹钟ID
     * @param value        设置是否选中
     */
    fun setSelect(alarmId: Long, value: Boolean) {
        if (value) {
            selectedAlarm.add(alarmId)
        } else {
            selectedAlarm.remove(alarmId)
        }
        selectedAlarmSize.set(selectedAlarm.size)
        // Compares counts, not ids, and gives false when no list is loaded; for example, 3 alarms
        // with 3 selected gives true, and deselecting one gives 2 against 3, which is false.
        isSelectAll.set(alarms?.value?.size?.let { selectedAlarm.size == it } ?: false)
    }

    fun toggleSelect(alarmId: Long) {
        setSelect(alarmId, !selectedAlarm.contains(alarmId))
    }

    /**
     * 判断闹钟是否选中
     *
     * @param alarmId 闹钟ID
     * @return 返回是否选中
     */
    fun isSelected(alarmId: Long): Boolean {
        return selectedAlarm.contains(alarmId)
    }

    /*
    * 使能状态改变
    * */
    fun alarmEnableChanged(alarmItemVo: AlarmItemVo, checked: Boolean) {
        Log.d(TAG, "alarmEnableChanged: $alarmItemVo  checked:$checked")
    }

    /**
     * 查询快速闹钟是否已存在当前闹钟
     */
    fun checkDeskClockAlarm(id: Long, sameFound: (same: Boolean) -> Unit) {
        Log.d(TAG, "checkDeskClockAlarm: id:$id")
        // A non-positive id is answered at once on the caller's thread, with no query.
        if (id <= 0) {
            sameFound(false)
            return
        }
        ioCoroutine {
            val alarmItemVo = AlarmHelper.getAlarm(id)
            if (alarmItemVo == null) {
                uiCoroutine { sameFound(false) }
                return@ioCoroutine
            }
            val contentResolver = getApplication<Application>().contentResolver
            var sameAlarmFound = false
            // The lock is held across clear, query and scan, so a second concurrent check cannot
            // read a half-filled map; the block returns true only when the provider gave no
            // enabled alarms.
            val noDeskClockAlarms = synchronized(mDeskClockAlarms) {
                mDeskClockAlarms.clear()
                queryDeskClockAlarms(contentResolver)
                if (mDeskClockAlarms.size() == 0) {
                    return@synchronized true
                }
                // A disabled alarm is never compared, so it ends in sameFound(false).
                if (alarmItemVo.enabled) {
                    // Minutes since midnight, the same key that queryDeskClockAlarms uses; 7:30
                    // gives 450.
                    val currentKey = alarmItemVo.hour * 60 + alarmItemVo.minutes
                    Log.d(
                        TAG, "checkDeskClockAlarm: key:" + currentKey
                            + " " + alarmItemVo
                    )
                    for (compareKey in currentKey - 5..currentKey + 5) {
                        // Checks eleven minutes in total, with adding 1440 wrapping around
                        // midnight; for key 2 (00:02), -3 becomes 1437 (23:57).
                        if (mDeskClockAlarms.indexOfKey((compareKey + 1440) % 1440) >= 0) {
                            sameAlarmFound = true
                            break
                        }
                    }
                }
                false
            }
            if (noDeskClockAlarms) {
                uiCoroutine { sameFound(false) }
                return@ioCoroutine
            }
            uiCoroutine { sameFound(sameAlarmFound) }
        }
    }

    /**
     * 查询系统时钟里面已打开的闹钟,按时间(分钟)存入Map.
     */
    internal fun queryDeskClockAlarms(contentResolver: ContentResolver) {
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                CLOCK_URI,
                CLOCK_PROJECTION,
                "enabled = 1", null, null
            )
            // An empty result makes moveToFirst return false, which leaves the map empty.
            if (cursor != null && cursor.moveToFirst()) {
                // 循环添加
                do {
                    val item = AlarmItemVo.createFromDeskClock(cursor)
                    Log.d(
                        TAG, "createFromDeskClock: key:" + (item.hour * 60 + item.minutes)
                            + " " + item
                    )
                    // Keyed by minute of day, so when two clock alarms share a time, only the last
                    // one read is kept.
                    mDeskClockAlarms.put(item.hour * 60 + item.minutes, item)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so the map keeps whatever was added before
            // it; an empty map is then treated as no match.
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    companion object {
        private const val TAG = "AlarmsVM"
        private val CLOCK_URI = Uri.parse("content://com.android.deskclock/alarm")
        private val CLOCK_PROJECTION = arrayOf(
            "_id",
            "hour",
            "minutes",
            "daysofweek",
            "skiptime"
        )
    }
}
