/*
 * Keeps the alarm database and the system alarm schedule in step. A singleton wraps the alarm
 * database's DAOs for alarms, animations, audios and motions, and most alarm writes post a content
 * change for the provider URI. initContext must run first. It starts a background handler thread
 * and registers a ContentObserver, so each notified change re-runs updateAlarmTime on that thread.
 * updateAlarmTime picks the soonest upcoming enabled alarm and compares it with an "id|time|state"
 * record kept in preferences. It cancels and reschedules the AlarmManager alarm-clock intent only
 * when the record differs or the call is forced. Snoozed alarms are tracked in preferences as a
 * string set of ids plus one time entry per id.
 */
package com.mivarex.sharkman.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.text.format.DateFormat
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.provider.AlarmProvider
import java.util.Calendar

object AlarmHelper {

    private const val TAG = "AlarmHelper"
    var NO_RINGTONE_URI = Uri.EMPTY
    /**
     * Key under which scheduleInstanceStateChange puts the alarm id on the arriving-alarm
     * broadcast.
     */
    const val EXTRA_ALARM_ID = "extra_alarm_id"
    /**
     * Action of the broadcast scheduled ARRIVING_ALARM_TRANSPARENT_DURATION before an alarm.
     * cancelScheduledInstanceStateChange cancels it by this action alone, whatever the alarm id.
     */
    const val ALARM_ARRIVING_TRANSPARENT_ACTION =
            "com.mivarex.sharkman.ALARM_ARRIVING_TRANSPARENT"
    /**
     * Action strings for the power-off alarm broadcasts. Only the two private send methods at the
     * end use them, passing the time under EXTRA_TIME.
     */
    private const val ACTION_SET_POWEROFF_ALARM = "org.codeaurora.poweroffalarm.action.SET_ALARM"
    private const val ACTION_CANCEL_POWEROFF_ALARM =
        "org.codeaurora.poweroffalarm.action.CANCEL_ALARM"
    private const val EXTRA_TIME = "time"
    private const val POWER_OFF_ALARM_PACKAGE = "com.qualcomm.qti.poweroffalarm"
    //arrived alarm reminder, 10*60*1000 mSeconds interval here
    const val ARRIVING_ALARM_TRANSPARENT_DURATION: Long = 10 * 60 * 1000

    /**
     * Set only in initContext. Because it is lateinit, any method that touches it before
     * initContext throws.
     */
    private lateinit var mContext:Context
    private lateinit var mAlarmObserver :ContentObserver
    /**
     * Null before initContext and after onDestroy. While it is null, DAO-backed methods quietly
     * return null, -1 or false instead of failing.
     */
    private var mAlarmDatabase : AlarmDatabase ? = null
    private var mHandlerThread: HandlerThread?=null
    /**
     * Observer callbacks run on this handler's background thread, not on the main thread.
     */
    private lateinit var mListenerHandler:Handler

    /**
     * The null check on the database makes repeated calls no-ops. After onDestroy clears it, the
     * next call starts a fresh thread and registers a new observer. The application context is
     * kept so the singleton holds no Activity.
     */
    fun initContext(context: Context){
        if (mAlarmDatabase == null) {
            mContext = context.applicationContext;
            mHandlerThread = HandlerThread("listener")
            mHandlerThread?.start()
            // The looper exists only after start(), so the Handler must be built after the thread
            // is started.
            mListenerHandler = Handler(mHandlerThread!!.looper)
            mAlarmDatabase = AlarmDatabase.getInstance()
            // The observer is registered last, after the database is set, so the first
            // updateAlarmTime it triggers can reach the DAO.
            initAlarmListener()
        }
    }

    /**
     * Writes one default alarm row straight into the "alarms" table. CONFLICT_REPLACE replaces any
     * row with the same key instead of failing.
     */
    private fun initAlarmData(db: SupportSQLiteDatabase) {
        val values = ContentValues()
        values.put("daysofweek", 0)
        values.put("vibrate", 1)
        values.put("hour", 6)
        values.put("anim_id", 30001L)
        values.put("type_id", 20001L)
        values.put("audio_id", 10011L)
        values.put("audio_type", 0)
        db.insert("alarms", SQLiteDatabase.CONFLICT_REPLACE, values)
        Log.d(TAG, "initAlarmData: insert default alarm end.")
    }

    /**
     * Returns the new row id, or -1 when the database is not set or the DAO returns a non-positive
     * id. Only a successful insert posts a change, on the item's own URI.
     */
    fun insert(alarmEntity: AlarmEntity):Long {
        val alarmDao = mAlarmDatabase?.getAlarmDao()
        val alarmId = alarmDao?.insert(alarmEntity)
        if (null != alarmId && alarmId > 0) {
            Log.d(TAG, "insert: " + alarmEntity + " result:" + alarmId)
            mContext.getContentResolver().notifyChange(AlarmItemVo.getUri(alarmId), null)
            return alarmId
        }
        return -1
    }

    /**
     * Posts a change to the provider URI only when at least one row changed, so an update that
     * matches nothing does not re-run scheduling.
     */
    fun update(alarmEntity: AlarmEntity){
        val alarmDao = mAlarmDatabase?.getAlarmDao()
        val result = alarmDao?.update(alarmEntity)
        if (null != result && result > 0) {
            mContext.getContentResolver().notifyChange(AlarmProvider.CONTENT_URI, null)
            Log.d(TAG, "insert: " + alarmEntity + " result:" + result)
        }
    }

    /**
     * Both insert helpers return -1 when the database is not set, and neither posts a change.
     */
    fun insertAnimation(entity:AlarmAnimationEntity):Long{
        return mAlarmDatabase?.getAlarmAnimationDao()?.insert(entity) ?: -1
    }

    fun insertAnimationAudio(entity: AlarmAudioEntity):Long{
        return mAlarmDatabase?.getAlarmAudioDao()?.insert(entity) ?: -1
    }

    /**
     * Stores 1 or 0 and posts no change here, so the schedule is recomputed only when a change is
     * posted elsewhere or updateAlarmTime is called.
     */
    fun updateAlarmEnable(alarmId: Long,enable:Boolean){
        mAlarmDatabase?.getAlarmDao()?.update(alarmId, if (enable) 1 else 0)

    }

    /**
     * Deletes the ids one at a time and logs each DAO result. A single change notification follows
     * the loop, and it is sent even for an empty set.
     */
    fun deleteSelectedAlarms(selectedAlarm:HashSet<Long>)     {
        for (alarmId in selectedAlarm) {
            val alarmDao = mAlarmDatabase?.getAlarmDao()
            val integer = alarmDao?.delete(alarmId)
            Log.d(TAG, "deleteSelectedAlarms: delete $alarmId result is $integer.")
        }
        // The observer then moves the schedule off the deleted alarms.
        mContext.contentResolver.notifyChange(AlarmProvider.CONTENT_URI, null)
    }

    /**
     * Writes the skip time without posting a change.
     */
    fun updateAlarmSkipTime(alarmId: Long,time:Long){
        mAlarmDatabase?.getAlarmDao()?.updateSkipTime(alarmId,time)
    }

    private fun initAlarmListener(){
        mAlarmObserver = object : ContentObserver(mListenerHandler) {
            // The change flag and URI are ignored. Every notification, including ones for child
            // URIs (descendants are enabled at registration), triggers a full recompute.
            override fun onChange(selfChange: Boolean) {
                updateAlarmTime()
            }
        }
        mContext.contentResolver.registerContentObserver(AlarmProvider.CONTENT_URI, true, mAlarmObserver)
    }

    /**
     * mAlarmObserver is lateinit, so this throws if initContext never ran.
     */
    private fun unregisterListener(){
        mContext.contentResolver.unregisterContentObserver(mAlarmObserver)
    }

    /**
     * Returns the enabled alarm whose alarmTime is the smallest non-negative distance from now, or
     * null. Example: now 1000 with alarms at 1500, 1200 and 900 gives deltas 500, 200 and -100, so
     * the alarm at 1200 is chosen. On a tie, the strict comparison keeps the earlier alarm in list
     * order.
     */
    fun getFirstAlarm(): AlarmItemVo? {
        var alarmItemVo: AlarmItemVo? = null
        val alarms: List<AlarmEntity>? = mAlarmDatabase?.getAlarmDao()?.getEnableAlarms()

        val currentTimeMillis = System.currentTimeMillis()

        // The starting bound is the current epoch millis, so only alarms less than that far ahead
        // can be chosen.
        var first: Long = currentTimeMillis
        if (null != alarms) {
            for (node in alarms) {
                val vo = AlarmItemVo(node)
                val timeInMillis: Long = vo.alarmTime.timeInMillis
                val temp = timeInMillis - currentTimeMillis
                // Alarms whose time has already passed are skipped. A delta of exactly 0 is still
                // accepted.
                if (temp < 0) {
                    continue
                }

                if (first > temp) {
                    alarmItemVo = vo
                    first = temp
                }
                Log.d(TAG, "getFirstAlarm: " + node + " \n " + vo + " ")
            }
        } else {
            Log.d(TAG, "onChange: no alarm.")
        }
        return alarmItemVo
    }

    fun updateAlarmTime(force:Boolean = false){
        val firstAlarm = getFirstAlarm()
        // An empty record splits into a single element, so both values stay 0, meaning nothing is
        // scheduled. A record with a non-numeric part makes toLong throw.
        val currentTime = PreferencesUtils.getPendingAlarmTime().split("|")
        var savedAlarmId = 0L
        var currentOccurTime = 0L
        if (currentTime.size > 1) {
            savedAlarmId = currentTime[0].toLong()
            currentOccurTime = currentTime[1].toLong()
        }
        if (null != firstAlarm) {
            Log.d(TAG, "updateAlarmTime: $firstAlarm force:$force")
            val time = Calendar.getInstance()
            // The scheduled time comes from getNextAlarmTime at this moment. It is not the
            // alarmTime that getFirstAlarm used to rank the alarms.
            val nextAlarmTime = firstAlarm.getNextAlarmTime(time, true)
            if (currentOccurTime > 0) {
                // If the same time is already on record and the call is not forced, only the
                // notification is refreshed and AlarmManager is left untouched.
                if (!force && currentOccurTime == nextAlarmTime.timeInMillis) {
                    checkAndShowArrivingAlarm(mContext, firstAlarm)
                    return
                }

                //clear pending time
                cancelScheduledInstanceStateChange(savedAlarmId)
            }

            // Schedule alarm
            scheduleInstanceStateChange(nextAlarmTime, firstAlarm.id, 5)

            // Record ID + Time + state
            val format = "" + firstAlarm.id + "|" + nextAlarmTime.timeInMillis + "|" + 5
            // Stored as id, epoch millis and target state, for example "7|86400000|5". Later calls
            // and clearAllAlarms parse this record back.
            PreferencesUtils.setPendingAlarmTime(format)

            checkAndShowArrivingAlarm(mContext, firstAlarm) // 1 hour
        } else {
            // With no upcoming alarm, the arriving notification is cleared. Any recorded schedule
            // is cancelled and its record blanked.
            Log.d(TAG, "updateAlarmTime: empty $currentOccurTime $savedAlarmId")
            // no alarm, clear notification
            AlarmNotifications.clearAlarmArrivingNotification(mContext)
            if (currentOccurTime > 0) {
                cancelScheduledInstanceStateChange(savedAlarmId)
                PreferencesUtils.setPendingAlarmTime("")
            }
        }
    }

    /**
     * Puts the given alarm into the snooze state for [snoozeMinutes] minutes.
     *
     * @param context Is used to send show the notification and set the new alarm
     * @param instance Is the [AlarmItemVo] that is in a snooze state
     */
    fun setSnoozeState(context: Context, instance: AlarmItemVo, showToast:Boolean, snoozeMinutes:Int) {
        // Stop alarm
        AlarmService.stopAlarm(context, instance)

        // Update alarm
        val calendar = Calendar.getInstance()
        // The snooze is counted from now, not from the alarm's original time.
        calendar.add(Calendar.MINUTE, snoozeMinutes)
        Log.i(TAG, "Setting snoozed state to instance ${instance.id} for ${AlarmUtils.getFormattedTime(calendar)}")
        instance.alarmTime = calendar
        // snooze state
        instance.mAlarmState = 4
        // Adds the id to the snooze set and stores its time, so clearAllAlarms and the reset
        // helpers can find this snooze later.
        setSnoozePreference(instance.id, calendar.timeInMillis)
        AlarmNotifications.showSnoozeNotification(context, instance)

        // Uses the same request code, derived from the id, as regular scheduling.
        // FLAG_UPDATE_CURRENT therefore replaces any pending state change for this alarm.
        scheduleInstanceStateChange(instance.alarmTime, instance.id, 5)

        if (showToast) {
            // A Toast needs a looper thread. Posting to the main thread lets callers on the
            // observer thread use this method.
            HandlerHelper.runOnMainThread {
                var text = context.resources.getQuantityText(R.plurals.alarm_alert_snooze_set, snoozeMinutes)
                    .toString()
                // The quantity picks the plural form, and the minutes then fill the string's
                // format placeholder.
                text = String.format(text, snoozeMinutes)
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Creates an intent that asks [AlarmService] to change the state
     * of the given alarm.
     */
    fun createStateChangeIntent(
        context: Context,
        tag: String?,
        alarmId: Long,
        state: Int?
    ): Intent {
        // PendingIntent matching ignores extras. The cancel intent built with a null state
        // therefore still matches a scheduled intent that carries a state, as long as the action,
        // category and createIntent's fields agree.
        val intent: Intent =
            AlarmItemVo.createIntent(context, AlarmService::class.java, alarmId)
        intent.action = "change_state"
        intent.addCategory(tag)
        if (state != null) {
            Log.i(TAG, "createStateChangeIntent ALARM_STATE_EXTRA = $state")
            intent.putExtra("intent.extra.alarm.state", state)
        }
        return intent
    }

    /**
     * Cancels all the alarm instance related timers from
     * AlarmManager.
     */
    fun cancelScheduledInstanceStateChange(alarmId: Long){
        Log.i(TAG, "Canceling alarm $alarmId timers")
        // Must match the request code used in scheduleInstanceStateChange, or the lookup below
        // finds nothing.
        val requestCode = AlarmItemVo.hashCode(alarmId)
        val stateChangerIntent = createStateChangeIntent(mContext, "ALARM_MANAGER", alarmId, null)
        // Make sure we are not creating a new pending intent if not necessary
        val pendingIntent = PendingIntent.getForegroundService(
            mContext, requestCode, stateChangerIntent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        // FLAG_NO_CREATE returns null when nothing is scheduled, so in that case no cancel happens
        // and no new PendingIntent is created.
        if (null != pendingIntent) {
            val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
        // Also drops the arriving-alarm broadcast, which was scheduled separately through
        // AlarmUtils.
        AlarmUtils.cancelAlarm(mContext, ALARM_ARRIVING_TRANSPARENT_ACTION)
    }

    /**
     * Set timers in AlarmManager for moving out/in the specified state:
     * - schedule a timer to move into the new state
     *
     * @param time of the moment the state change should occur
     * @param alarmId alarm ID
     * @param newState is the new state for the alarm instance
     */
    fun scheduleInstanceStateChange(
        time: Calendar,
        alarmId: Long,
        newState: Int){
        val timeInMillis = time.timeInMillis
        Log.i(
            TAG,
            "Scheduling state change " + newState + " to instance " + alarmId +
                    " at " + AlarmUtils.getFormattedTime(time) + " (" + timeInMillis + ")"
        )

        // Create the state change intent
        val intent =
            createStateChangeIntent(mContext, "ALARM_MANAGER", alarmId, newState)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val requestCode = AlarmItemVo.hashCode(alarmId)
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for this alarm id and replaces its extras,
        // so rescheduling overwrites rather than duplicates.
        val pendingIntent = PendingIntent.getForegroundService(
            mContext,
            requestCode,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val am =mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmClockInfo gets an empty show intent
        val infoIntent = Intent()
        // All scheduled alarms share this request code 0 and the same empty intent, so one
        // PendingIntent is reused for the info.
        val infoPendingIntent = PendingIntent.getService(mContext, 0, infoIntent, PendingIntent.FLAG_IMMUTABLE)
        val info = AlarmManager.AlarmClockInfo(timeInMillis, infoPendingIntent)
        // setAlarmClock fires exactly at the given time and reports it to the system as the next
        // user alarm.
        am.setAlarmClock(info, pendingIntent)
        // The arriving broadcast is set only for alarms more than ten minutes away. An alarm 25
        // minutes out gets a broadcast in 15 minutes; one 8 minutes out gets none.
        if (timeInMillis > System.currentTimeMillis() + ARRIVING_ALARM_TRANSPARENT_DURATION) {
            val transparentIntent = Intent(ALARM_ARRIVING_TRANSPARENT_ACTION)
            transparentIntent.setPackage(mContext.getPackageName())
            transparentIntent.putExtra(EXTRA_ALARM_ID, alarmId)
            AlarmUtils.setAlarm(
                mContext, timeInMillis - ARRIVING_ALARM_TRANSPARENT_DURATION,
                transparentIntent
            )
        }
    }

    /**
     * Checks all alarm instances and show or hide notification about next arriving alarm.
     * There would be only one such a notification for most soon alarm.
     * @param context to use
     * @param alarm arriving
     */
    fun checkAndShowArrivingAlarm(context: Context, alarm: AlarmItemVo?) {
        if (alarm != null) {
            val current = Calendar.getInstance()
            val arrivingDelta: Long =
                alarm.alarmTime.timeInMillis - current.timeInMillis
            Log.d(
                TAG,
                "checkAndShowArrivingAlarm: $arrivingDelta $alarm"
            )
            // Shows the notification when the alarm is at least 1 second and under 1 hour away,
            // and clears it otherwise. For example, 59 minutes shows it and 61 minutes clears it.
            // The delta uses alarm.alarmTime, not the time that was scheduled.
            if (1000 <= arrivingDelta && arrivingDelta < 3600000) {
                AlarmNotifications.showAlarmArrivingNotification(
                    context.applicationContext,
                    alarm
                )
            } else {
                AlarmNotifications.clearAlarmArrivingNotification(context)
            }
        } else {
            Log.d(
                TAG,
                "No arriving alarm. clearAlarmArrivingNotification"
            )
            AlarmNotifications.clearAlarmArrivingNotification(context)
        }
    }

    /**
     * Edits a copy of the stored id set and writes it back, then removes the "snooze_time"+id time
     * entry. A null set leaves both untouched.
     */
    fun removeSnoozePreference(id: Long) {
        val snoozeIds: Set<String>? = PreferencesUtils.getAlarmSnoozeIds()
        if (snoozeIds != null) {
            val snoozeCopy: MutableSet<String> =
                HashSet<String>(snoozeIds)
            snoozeCopy.remove("" + id)
            PreferencesUtils.setAlarmSnoozeIds(snoozeCopy)
            PreferencesUtils.remove("snooze_time" + id, true)
        }
    }

    /**
     * Removes each per-id time first, because the id set is the only index to those keys, and then
     * removes the set itself.
     */
    fun clearAllSnoozePreference() {
        Log.d(TAG, "clearAllSnoozePreference: ")
        val snoozeIds: Set<String>? = PreferencesUtils.getAlarmSnoozeIds()
        if (snoozeIds != null) {
            for (str in snoozeIds) {
                PreferencesUtils.remove("snooze_time" + str, true)
            }
        }
        PreferencesUtils.remove("snooze_ids", true)
    }

    /**
     * Replaces all snooze data with the map. An empty map leaves no snooze ids or times at all.
     */
    fun resetSnoozePreference(snoozeTime:HashMap<Long, Long>) {
        clearAllSnoozePreference()
        if (!snoozeTime.isEmpty()) {
            val snoozeIds = HashSet<String>()
            for ((key, value) in snoozeTime) {
                snoozeIds.add(key.toString())
                PreferencesUtils.setSnoozeTime(key, value)
            }
            PreferencesUtils.setAlarmSnoozeIds(snoozeIds)
        }
    }

    /**
     * Set semantics mean snoozing the same id again adds no duplicate. Its stored time is simply
     * overwritten.
     */
    fun setSnoozePreference(id: Long, time:Long) {
        // add pending snooze
        val snoozeIds: Set<String> = PreferencesUtils.getAlarmSnoozeIds()
        val snoozeCopy: MutableSet<String> =
            HashSet<String>(snoozeIds)
        snoozeCopy.add("" + id)
        PreferencesUtils.setAlarmSnoozeIds(snoozeCopy)
        PreferencesUtils.setSnoozeTime(id, time)
    }

    /**
     * Returns null when the database is not set or no row has this id. getAlarmVo below does the
     * same lookup.
     */
    fun getAlarm(_id: Long): AlarmItemVo? {
        val alarmEntity = mAlarmDatabase?.getAlarmDao()?.getAlarmById(_id)
        return alarmEntity?.let { AlarmItemVo(it) }
    }

    fun getId(contentUri: Uri): Long {
        // Returns -1 when the URI has no path segment and throws when the last segment is not a
        // number.
        return ContentUris.parseId(contentUri)
    }

    fun getAlarmVo(_id: Long): AlarmItemVo? {
        val alarmEntity = mAlarmDatabase?.getAlarmDao()?.getAlarmById(_id)
        return alarmEntity?.let { AlarmItemVo(it) }
    }

    fun hasAlarmOpen():Boolean {
        val openCount: Int = mAlarmDatabase?.getAlarmDao()?.getAlarmOpenCount()?:0
        return (openCount > 0)
    }

    /**
     * Unregisters before closing the database so later notifications no longer reach the observer.
     * quit() drops any messages still pending on the listener thread.
     */
    fun onDestroy() {
        unregisterListener()
        mAlarmDatabase?.close()
        mAlarmDatabase = null
        mHandlerThread?.quit()
        mHandlerThread = null
    }

    fun is24Hour():Boolean {
        return DateFormat.is24HourFormat(mContext)
    }

    fun getAlarms():LiveData<List<AlarmItemVo>>? {
        val alarmItemVos = ArrayList<AlarmItemVo>()
        val alarmEntities: LiveData<MutableList<AlarmEntity>>? =
            mAlarmDatabase?.getAlarmDao()?.getAlarms()
        // Null when the database is not set. Otherwise each emitted list is mapped to view
        // objects.
        return alarmEntities?.let {
            it.map { list ->
                list.map { entity ->
                    this.entityToVo(entity)
                }
            }
        }

    }

    fun getEnableAlarms():List<AlarmEntity>? {
        return mAlarmDatabase?.getAlarmDao()?.getEnableAlarms()
    }

    fun getAllAlarms():List<AlarmEntity>? {
        return mAlarmDatabase?.getAlarmDao()?.getAllAlarms()
    }

    fun entityToVo(alarmEntity: AlarmEntity):AlarmItemVo {
        val alarmItemVo = AlarmItemVo(alarmEntity)
        return alarmItemVo
    }

    /**
     * The animation and motion getters return null when the database is not set, and otherwise
     * convert each row through AlarmAnimation.
     */
    fun getAlarmAnimations():List<AlarmAnimation.VideoAnimation>? {
        val alarmAnimations = mAlarmDatabase?.getAlarmAnimationDao()?.getAlarmAnimations()
        return alarmAnimations?.map { animation ->
            AlarmAnimation.createVideoAnimation(animation) }
    }

    fun getAlarmMotionAnimations():List<AlarmAnimation.VideoAnimation>? {
        val alarmMotionAnimations = mAlarmDatabase?.getAlarmAnimationDao()?.getAlarmMotionAnimations()
        return alarmMotionAnimations?.map { animation ->
            AlarmAnimation.createVideoAnimation(animation) }
    }

    fun getAlarmAnimationAudios():List<AlarmAudioEntity>? {
       return mAlarmDatabase?.getAlarmAudioDao()?.getAppAlarmAudios()
    }

    fun getAlarmAudiosByAnim(animId:Long,typeId:Long):List<AlarmAudioEntity>?{
        return mAlarmDatabase?.getAlarmAudioDao()?.getAlarmAudiosByAnim(animId,typeId)
    }

    fun getAlarmAudiosByType(typeId: Long):List<AlarmAudioEntity>?{
        return mAlarmDatabase?.getAlarmAudioDao()?.getAlarmAudiosByType(typeId)
    }

    fun getAlarmMotions():List<AlarmMotionEntity>?{
        return mAlarmDatabase?.getAlarmMotionDao()?.getAlarmMotions()
    }

    fun getAlarmMotionsByAnim(animId: Long):List<AlarmMotionEntity>?{
        return mAlarmDatabase?.getAlarmMotionDao()?.getAlarmMotionsByAnim(animId)
    }

    fun getAlarmAnimation(id:Long):AlarmAnimation.VideoAnimation?{
        val alarmAnimation = mAlarmDatabase?.getAlarmAnimationDao()?.getAlarmAnimation(id)
        return alarmAnimation?.let { AlarmAnimation.createVideoAnimation(it) }
    }

    fun getAlarmAudio(id:Long): AlarmAnimation.AnimationAudio? {
        val alarmAudio = mAlarmDatabase?.getAlarmAudioDao()?.getAlarmAudio(id)
        return alarmAudio?.let { AlarmAnimation.createAnimationAudio(it) }
    }

    fun getAlarmMotion(id: Long): AlarmAnimation.AlarmMotion? {
        val alarmMotion = mAlarmDatabase?.getAlarmMotionDao()?.getAlarmMotion(id)
        return alarmMotion?.let { AlarmAnimation.createAlarmMotion(it)}
    }

    /**
     * Tears down in order: the arriving notification, the recorded schedule, each snoozed timer
     * with its notification, and the snooze preferences. Then it wipes the tables. The database
     * comes from AlarmDatabase.getInstance() rather than the field, and no change is posted.
     */
    fun clearAllAlarms() {
        Log.d(TAG, "clearAllAlarms: ")

        // clear notification first
        AlarmNotifications.clearAlarmArrivingNotification(mContext)
        val currentTime = PreferencesUtils.getPendingAlarmTime().split("|")
        // A blank or malformed record has fewer than two parts, so there is no recorded timer to
        // cancel.
        if (currentTime.size > 1) {
            val savedAlarmId: Long = currentTime[0].toLong()
            cancelScheduledInstanceStateChange(savedAlarmId)
        }
        PreferencesUtils.setPendingAlarmTime("")
        val snoozingIds: Set<String> = PreferencesUtils.getAlarmSnoozeIds()
        for (alarmId in snoozingIds) {
            // Snooze ids are stored as strings, so a non-numeric entry makes toLong throw here.
            val _id = alarmId.toLong()
            cancelScheduledInstanceStateChange(_id)
            // clear alarm notification
            AlarmNotifications.clearAlarmSnoozeNotification(mContext, _id)
        }
        clearAllSnoozePreference()

        // delete alarms, audios, animations;
        val db = AlarmDatabase.getInstance()
        db.getAlarmDao().delete()
        // Default alarm data is restored right after the alarm rows are deleted, before the audio
        // and animation tables are cleared.
        db.initAlarmData()
        db.getAlarmAudioDao().delete()
        db.getAlarmAnimationDao().delete()
    }

    /**
     * Sends a broadcast asking the power-off alarm app to cancel its alarm
     * @param context
     * @param alarmTime alarm time passed in the broadcast
     */
    private fun sendCancelBootAlarm(context: Context, alarmTime: Long) {
        // setPackage limits the broadcast to the power-off alarm package, and the alarm time
        // travels in EXTRA_TIME.
        val cancelIntent = Intent(ACTION_CANCEL_POWEROFF_ALARM)
        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        cancelIntent.setPackage(POWER_OFF_ALARM_PACKAGE)
        cancelIntent.putExtra(EXTRA_TIME, alarmTime)
        context.sendBroadcast(cancelIntent)
        Log.d(TAG, "Send cancel poweroff alarm broadcast")
    }

    /**
     * To send a alarm intent to system to set the next booting alarm
     * @param context
     * @param alarmTime next alarm time
     */
    private fun sendSetBootAlarm(context: Context, alarmTime: Long) {
        // Built like the cancel broadcast but with the set action and without
        // FLAG_ACTIVITY_NEW_TASK.
        val alarmIntent = Intent(ACTION_SET_POWEROFF_ALARM)
        alarmIntent.setPackage(POWER_OFF_ALARM_PACKAGE)
        alarmIntent.putExtra(EXTRA_TIME, alarmTime)
        context.sendBroadcast(alarmIntent)
        Log.d(TAG, "Send set poweroff alarm broadcast")
    }
}
