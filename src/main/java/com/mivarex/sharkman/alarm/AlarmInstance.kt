/*
 * Holds one alarm's date, time, flags and ringtone, and converts between it and an AlarmEntity
 * database row. An instance is built either from an entity, whose stored repeat days decide the
 * date, or from a Calendar with default settings. convertToAlarmEntity writes back the time,
 * ringtone, flags, repeat bits, skip time and message, but not the date, label, alarm state or
 * snooze minutes. getNextAlarmTime computes the next firing from the hour and minute, the repeat
 * days and the skip time. The companion object builds content URIs and intents keyed by id,
 * inserts rows through AlarmHelper and formats accessibility text.
 */
package com.mivarex.sharkman.alarm

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.provider.AlarmProvider
import java.util.Calendar

/**
 * Two instances are equal when their mId values match, whatever their other fields hold.
 */
class AlarmInstance {
    @JvmField
    var mId: Long = INVALID_ID
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    var mHour: Int = 0
    var mMinute: Int = 0
    @JvmField
    var mLabel: String? = null
    var mVibrate: Boolean = false
    var mRingtone: Uri? = null
    @JvmField
    var mAlarmState = SILENT_STATE
    var mSkipHolidays = false
    @JvmField
    var mSnoozeMinutes = 0
    var mDaysOfWeek: DaysOfWeek? = null
    var mEnabled = true
    var mDeleteAfterUse = true
    var mSkipTime: Long = 0
    var mMessage: String? = null

    /**
     * Null columns become 0 or false, and an integer flag counts as true only when it is 1. mLabel
     * stays null and mAlarmState stays SILENT_STATE, because the entity supplies neither.
     */
    constructor(alarmEntity: AlarmEntity) {
        mId = alarmEntity.id
        mHour = alarmEntity.hour ?: 0
        mMinute = alarmEntity.minutes ?: 0
        mVibrate = alarmEntity.vibrate?.let { it == 1 } ?: false
        mDaysOfWeek = DaysOfWeek(alarmEntity.daysofweek ?: 0)
        mEnabled = alarmEntity.enabled?.let { it == 1 } ?: false
        mDeleteAfterUse = alarmEntity.deleteAfterUse?.let { it == 1 } ?: false
        mSkipTime = alarmEntity.skiptime ?: 0L
        mMessage = alarmEntity.message
        val c = Calendar.getInstance()
        // The date fields are read from c after this call, so any change the call makes to c
        // decides the date. Otherwise the date is today's.
        mDaysOfWeek?.calculateDaysToNextAlarm(c)
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        alarmEntity.alert?.let {
            // If parsing fails, the exception is only printed and mRingtone stays null.
            try {
                mRingtone = Uri.parse(it)
            } catch (ex: Exception) {
                // The database contains an invalid ringtone uri
                ex.printStackTrace()
            }
        }
    }

    /**
     * Runs the Calendar constructor first, then replaces its id of 0 with alarmId.
     */
    constructor(c: Calendar, alarmId: Long) : this(c) {
        mId = alarmId
    }

    constructor() : this(Calendar.getInstance())

    constructor(c: Calendar) {
        mId = 0
        setAlarmTime(c)
        // An empty label makes getLabelOrDefault fall back to the default label string.
        mLabel = ""
        mVibrate = false
        mRingtone = null
        mAlarmState = SILENT_STATE
        mDaysOfWeek = DaysOfWeek(0)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AlarmInstance) {
            return false
        }

        return mId == other.mId
    }

    override fun hashCode(): Int {
        // Goes through the companion helper, so equal ids always give equal hashes, as equals
        // requires.
        return Companion.hashCode(mId)
    }

    fun setAlarmTime(c: Calendar) {
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        mHour = c.get(Calendar.HOUR_OF_DAY)
        mMinute = c.get(Calendar.MINUTE)
    }

    fun convertToAlarmEntity(): AlarmEntity {
        return AlarmEntity().also {
            it.id = mId
            it.hour = mHour
            it.minutes = mMinute
            it.alert = mRingtone?.toString()
            it.vibrate = if (mVibrate) 1 else 0
            it.daysofweek = mDaysOfWeek?.bitSet ?: 0
            it.enabled = if (mEnabled) 1 else 0
            it.deleteAfterUse = if (mDeleteAfterUse) 1 else 0
            it.skiptime = mSkipTime
            it.message = mMessage
        }
    }

    /**
     * Starts from the current instant, so the time zone and any unset fields come from now.
     * Seconds and milliseconds are zeroed so the result lines up with minute-precision times.
     */
    fun getAlarmTime(): Calendar {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, mYear)
        c.set(Calendar.MONTH, mMonth)
        c.set(Calendar.DAY_OF_MONTH, mDay)
        c.set(Calendar.HOUR_OF_DAY, mHour)
        c.set(Calendar.MINUTE, mMinute)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c
    }

    fun getTimeout(context: Context?): Calendar {
        val c = getAlarmTime()
        // Adds zero minutes, so the result equals getAlarmTime().
        c.add(Calendar.MINUTE, 0)
        return c
    }

    /*
     * Given an alarm in hours and minutes, return a time suitable for
     * setting in AlarmManager.
     */
    fun getNextAlarmTime(currentTime: Calendar, checkSkipDate: Boolean): Calendar {
        // Take 07:30 with the current time at 08:00: today at 07:30 is not later than now, so it
        // moves to tomorrow at 07:30. A time exactly equal to now also moves forward a day.
        val nextTime = Calendar.getInstance()
        nextTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
        nextTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH))
        nextTime.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH))
        nextTime.set(Calendar.HOUR_OF_DAY, mHour)
        nextTime.set(Calendar.MINUTE, mMinute)
        nextTime.set(Calendar.SECOND, 0)
        nextTime.set(Calendar.MILLISECOND, 0)
        if (nextTime.timeInMillis <= currentTime.timeInMillis) {
            nextTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        // The repeat days may then move nextTime further ahead in place.
        mDaysOfWeek?.calculateDaysToNextAlarm(nextTime)
        return if (checkSkipDate) {
            //判断是否skip该闹钟
            if (nextTime.timeInMillis == mSkipTime) getNextAlarmTime(nextTime, false) else nextTime
        } else {
            nextTime
        }
    }

    override fun toString(): String {
        return "AlarmInstance(mId=$mId, mYear=$mYear, mMonth=$mMonth, mDay=$mDay, mHour=$mHour, mMinute=$mMinute, mLabel=$mLabel, mVibrate=$mVibrate, mRingtone=$mRingtone, mAlarmState=$mAlarmState, mSkipHolidays=$mSkipHolidays, mSnoozeMinutes=$mSnoozeMinutes, mDaysOfWeek=$mDaysOfWeek, mEnabled=$mEnabled, mDeleteAfterUse=$mDeleteAfterUse, mSkipTime=$mSkipTime, mMessage=$mMessage)"
    }

    fun getLabelOrDefault(context: Context): String {
        // Both a null label and an empty label give the default string.
        return mLabel?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.default_label)
    }

    fun getNotificationLabel(context: Context): String {
        return context.getString(R.string.alarm_notification_label)
    }

    companion object {
        /**
         * A sentinel for an instance with no row; the Calendar constructor uses 0 instead.
         */
        const val INVALID_ID: Long = -1

        const val SILENT_STATE = 0
        const val LOW_NOTIFICATION_STATE = 1
        const val HIDE_NOTIFICATION_STATE = 2
        const val HIGH_NOTIFICATION_STATE = 3
        const val SNOOZE_STATE = 4
        const val FIRED_STATE = 5
        const val MISSED_STATE = 6
        const val DISMISSED_STATE = 7
        const val PREDISMISSED_STATE = 8
        const val POWER_OFF_ALARM_STATE = -1

        fun createIntent(action: String?, instanceId: Long): Intent {
            // The instance id travels as the last segment of the provider URI, and getId parses it
            // back.
            return Intent(action).setData(getUri(instanceId))
        }

        fun createIntent(context: Context?, cls: Class<*>?, instanceId: Long): Intent {
            return Intent(context, cls).setData(getUri(instanceId))
        }

        fun getId(contentUri: Uri): Long {
            return ContentUris.parseId(contentUri)
        }

        fun getUri(_id: Long): Uri {
            return ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, _id)
        }

        fun addAlarm(alarmInstance: AlarmInstance) {
            // Only the fields that convertToAlarmEntity copies reach the database.
            AlarmHelper.insert(alarmInstance.convertToAlarmEntity())
        }

        // Builds the text that describes the time until the upcoming alarm for
        // accessibility services.
        fun getTimeStringForAccessibility(days: Int = 0, hours: Int, minutes: Int, r: Resources): String {
            // For days 0, hours 2 and minutes 1, the result joins the plural "2 hours" and "1
            // minute" forms with a space. Zero units are left out.
            val desc = StringBuilder()
            if (days > 0) {
                val daysFormat = r.getQuantityText(R.plurals.Ndays_description, days).toString()
                desc.append(String.format(daysFormat, days)).append(" ")
            }
            if (hours > 0) {
                val hoursFormat = r.getQuantityText(R.plurals.Nhours_description, hours).toString()
                desc.append(String.format(hoursFormat, hours)).append(" ")
            }
            if (minutes > 0) {
                val minutesFormat = r.getQuantityText(R.plurals.Nminutes_description, minutes).toString()
                desc.append(String.format(minutesFormat, minutes)).append(" ")
            }
            if (desc.isNotEmpty()) {
                // Drops the trailing space left by the last appended unit.
                desc.deleteCharAt(desc.length - 1)
            } else {
                // To warn the user that there's an alarm scheduled for the next minute.
                desc.append(r.getString(R.string.less_than_one_minute))
            }
            return desc.toString()
        }

        fun hashCode(alarmId: Long): Int {
            // For small non-negative ids, Long.hashCode returns the id itself.
            var hash = alarmId.hashCode()
            // Shift hashes 80 and 81 out of the way by 10000
            if (hash in 0x00000050..0x00000051) {
                // Ids hashing to 80 or 81 become 10080 or 10081. Every other hash is returned
                // unchanged.
                hash += 0x00002710
            }
            return hash
        }
    }
}
