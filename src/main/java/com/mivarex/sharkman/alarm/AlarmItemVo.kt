/*
 * AlarmItemVo is a Parcelable value object for one alarm that holds its time of day, repeat days,
 * skip time, resource ids and the date of its next ring. It can be built from a Calendar, a
 * database entity, a cursor row or a parcel, and convertToAlarmEntity turns it back into an
 * entity. getNextAlarmTime is the core: each non-parcel constructor calls it to fill mYear, mMonth
 * and mDay, and the display methods call it again to work out the time left. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.mivarex.sharkman.alarm

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.provider.AlarmProvider
import java.util.Calendar
import java.util.Locale

/**
 * mYear, mMonth and mDay hold raw Calendar field values, so mMonth is zero-based, as
 * Calendar.MONTH is; together with hour and minutes they make up the alarmTime property.
 */
class AlarmItemVo(
        var id: Long = 0,
        var hour: Int = 0,
        var minutes: Int = 0,
        var alarmtime: Long = 0,
        var enabled: Boolean = false,
        var vibrate: Boolean = true,
        var message: String? = null,
        var ringtone: Uri? = null,
        var type: Int = 0,
        var deleteAfterUse: Boolean = false,
        var skiptime: Long = 0,
        var animId: Long = 0,
        var typeId: Long = 0,
        var audioId: Long = 0,
        var audioType: Int = 0,
        var mYear: Int = 0,
        var mMonth: Int = 0,
        var mDay: Int = 0) : Parcelable {

    /**
     * When this is null, getNextAlarmTime skips the repeat-day step and convertToAlarmEntity
     * stores 0.
     */
    var daysofweek: DaysOfWeek? = null
    var mAlarmState: Int = 0
    /**
     * Read by getLabelOrDefault; a null or empty value falls back to the default label resource.
     */
    var mLabel: String? = null
    var mSnoozeMinutes: Int = 0

    /**
     * Only the hour and minute are taken from the calendar; the date is then set to the next
     * occurrence after now, using an empty repeat set and fixed animation, type and audio ids.
     */
    constructor(calendar: Calendar) : this() {
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minutes = calendar.get(Calendar.MINUTE)
        daysofweek = DaysOfWeek(0)
        animId=30011
        typeId=20001
        audioId=10001
        audioType=1
        val nowTime: Calendar = Calendar.getInstance()
        val nextTime: Calendar = getNextAlarmTime(nowTime, true)
        // The setter copies year, month and day, and also rewrites hour and minutes, with the same
        // values they already hold.
        alarmTime = nextTime
    }

    /**
     * Each get builds a new Calendar from the stored date and time with seconds and millis set to
     * zero, so callers may change the result without touching the fields; the setter ignores
     * seconds.
     */
    var alarmTime: Calendar
        get() {
            val now = Calendar.getInstance()
            now.set(Calendar.YEAR, mYear)
            now.set(Calendar.MONTH, mMonth)
            now.set(Calendar.DAY_OF_MONTH, mDay)
            now.set(Calendar.HOUR_OF_DAY, hour)
            now.set(Calendar.MINUTE, minutes)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            return now
        }
        set(calendar) {
            mYear = calendar.get(Calendar.YEAR)
            mMonth = calendar.get(Calendar.MONTH)
            mDay = calendar.get(Calendar.DAY_OF_MONTH)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minutes = calendar.get(Calendar.MINUTE)
        }


    /**
     * Nullable entity columns fall back to 0, and the int flags become true only when they equal
     * exactly 1.
     */
    constructor(alarmEntity: AlarmEntity) :this(id = alarmEntity.id){
        hour = alarmEntity.hour?:0
        minutes = alarmEntity.minutes?:0
        daysofweek = DaysOfWeek(alarmEntity.daysofweek?:0)
        alarmtime = alarmEntity.alarmtime?:0
        enabled = alarmEntity.enabled == 1
        vibrate = alarmEntity.vibrate == 1
        message = alarmEntity.message
        type = alarmEntity.type?:0
        deleteAfterUse = alarmEntity.deleteAfterUse == 1
        skiptime = alarmEntity.skiptime?:0
        ringtone = alarmEntity.alert?.let { Uri.parse(it) }
        animId = alarmEntity.animationId?:0
        typeId = alarmEntity.animationTypeId?:0
        audioId = alarmEntity.audioId?:0
        audioType = alarmEntity.audioType?:0
        // This must run after hour, minutes, daysofweek and skiptime are assigned, because
        // getNextAlarmTime reads all four.
        val nowTime: Calendar = Calendar.getInstance()
        val nextTime: Calendar = getNextAlarmTime(nowTime, true)
        mYear = nextTime.get(Calendar.YEAR)
        mMonth = nextTime.get(Calendar.MONTH)
        mDay = nextTime.get(Calendar.DAY_OF_MONTH)

    }
    /**
     * Uses the display hour, so 13:05 shows as "01:05" in 12-hour mode and as "13:05" in 24-hour
     * mode.
     */
    fun getTime(): String {
        val hour: Int = getDisplayHour(hour)
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minutes)
    }

    /**
     * The AM or PM marker is added only in 12-hour mode, with hours 0 to 11 counted as AM; " | "
     * goes in only when both a marker and a message are present, so the result is empty in 24-hour
     * mode with no message.
     */
    fun getShowMessage(context: Context): String {
        val builder = StringBuilder()
        if (!AlarmHelper.is24Hour()) {
            if (hour in 0..11) {
                builder.append(context.getString(R.string.clock_am))
            } else {
                builder.append(context.getString(R.string.clock_pm))
            }
        }
        if (!message.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            builder.append(message)
        }
        return builder.toString()
    }

    /**
     * Starts with the repeat-days text; when daysofweek is null that part is empty and the result
     * can start with " | ".
     */
    fun getCycleRingTime(context: Context): String {
        val builder = StringBuilder()
        builder.append(daysofweek?.toAccessibilityString(context, 2) ?: "")
        // The time left until the next ring is only shown for enabled alarms.
        if (enabled) {
            val now = Calendar.getInstance()
            val alarmTime = getNextAlarmTime(now, true)
            // Integer division drops the remainders. Example: 93900 s gives diffMin 1565,
            // diffHours 26 and diffDays 1, so hours = 26 - 24 = 2 and minutes = 1565 - 1560 = 5. A
            // gap under 60 s gives all zeros, which is shown as the less-than-one-minute text.
            val diffSec: Long = (alarmTime.timeInMillis - now.timeInMillis) / 1000
            val diffMin: Long = diffSec / 60
            val diffHours: Long = diffMin / 60
            val diffDays: Long = diffHours / 24

            // Split the remaining time into days, hours and minutes.
            val minutes: Long = if (diffHours > 0) diffMin - diffHours * 60 else diffMin
            val hours: Long = if (diffDays > 0) diffHours - diffDays * 24 else diffHours
            val timeString: String = getTimeStringForAccessibility(diffDays.toInt(), hours.toInt(), minutes.toInt(), context.resources)
            builder.append(" | ").append(context.resources.getString(R.string.alarm_edit_subtitle, timeString))
        }
        return builder.toString()
    }

    /**
     * Uses the same day, hour and minute split as getCycleRingTime, but does not check enabled.
     */
    fun getNextAlarmTips(context: Context): String {
        val now = Calendar.getInstance()
        val alarmTime = getNextAlarmTime(now, true)
        val diffSec: Long = (alarmTime.timeInMillis - now.timeInMillis) / 1000
        val diffMin: Long = diffSec / 60
        val diffHours: Long = diffMin / 60
        val diffDays: Long = diffHours / 24

        // Split the remaining time into days, hours and minutes.
        val minutes: Long = if (diffHours > 0) diffMin - diffHours * 60 else diffMin
        val hours: Long = if (diffDays > 0) diffHours - diffDays * 24 else diffHours
        val timeString: String = getTimeStringForAccessibility(diffDays.toInt(), hours.toInt(), minutes.toInt(), context.resources)
        return context.resources.getString(R.string.alarm_alert_next, timeString)
    }

    /**
     * Places the alarm's hour and minute on currentTime's date and requires a result strictly
     * later than currentTime. Example: now 08:00:00.000 with an alarm at 08:00 moves to 08:00
     * tomorrow. The stored mYear, mMonth and mDay are not read here.
     */
    fun getNextAlarmTime(currentTime: Calendar, checkSkipDate: Boolean): Calendar {
        // A fresh instance keeps the default time zone; every field that matters is overwritten
        // below.
        var c: Calendar = Calendar.getInstance()
        c.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
        c.set(Calendar.MONTH, currentTime.get(Calendar.MONTH))
        c.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH))
        c.set(Calendar.HOUR_OF_DAY, hour)
        c.set(Calendar.MINUTE, minutes)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        // If today already passed, add at least one day.
        if (c.timeInMillis <= currentTime.timeInMillis) {
            c.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Move to the next day on which the alarm repeats.
        daysofweek?.calculateDaysToNextAlarm(c)

        // If this occurrence is the skipped one, look for the following one once.
        if (checkSkipDate && c.timeInMillis == skiptime)
            // Passing false keeps the recursion to one level. Because c is now the reference time,
            // the next result is strictly after the skipped occurrence.
            c = getNextAlarmTime(c, checkSkipDate = false)
        return c
    }

    /**
     * The next-ring date fields are not stored, because each load from an entity works them out
     * again through getNextAlarmTime. Booleans become 1 or 0.
     */
    fun convertToAlarmEntity() :AlarmEntity{
        var entity=AlarmEntity()
        entity.id = id
        entity.hour = hour
        entity.minutes = minutes
        entity.alert = ringtone?.toString()
        entity.vibrate = if (vibrate) 1 else 0
        entity.daysofweek = daysofweek?.bitSet?:0
        entity.enabled = if (enabled) 1 else 0
        entity.deleteAfterUse = if (deleteAfterUse) 1 else 0
        entity.skiptime = skiptime
        entity.message = message
        entity.animationId = animId
        entity.animationTypeId = typeId
        entity.audioId = audioId
        entity.audioType=audioType

        return entity
    }

    fun getLabelOrDefault(context: Context): String? {
        return if (mLabel.isNullOrEmpty()) context.getString(R.string.default_label) else mLabel
    }

    fun getNotificationLabel(context: Context): String {
        return context.getString(R.string.alarm_notification_label)
    }

    /**
     * alarmTime returns a new Calendar, so adding to it never changes this object; adding 0
     * minutes leaves the result equal to the stored alarm date and time.
     */
    fun getTimeout(context: Context): Calendar {
        val cur = alarmTime
        cur.add(Calendar.MINUTE,0)
        return cur
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in CREATOR.createFromParcel exactly;
     * booleans are written as ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeInt(hour)
            writeInt(minutes)
            writeLong(alarmtime)
            writeInt(if (enabled) 1 else 0)
            writeInt(if (vibrate) 1 else 0)
            writeString(message)
            // Read back with readParcelable and this class's class loader.
            writeParcelable(ringtone, flags)
            writeInt(type)
            writeInt(if (deleteAfterUse) 1 else 0)
            writeLong(skiptime)
            writeLong(animId)
            writeLong(typeId)
            writeLong(audioId)
            writeInt(audioType)
            writeInt(mYear)
            writeInt(mMonth)
            writeInt(mDay)
        }
    }

    override fun toString(): String {
        return "AlarmItemVo(id=$id, hour=$hour, minutes=$minutes, daysofweek=$daysofweek, alarmtime=$alarmtime, enabled=$enabled, vibrate=$vibrate, message=$message, ringtone=$ringtone, type=$type, deleteAfterUse=$deleteAfterUse, skiptime=$skiptime, animId=$animId, typeId=$typeId, audioId=$audioId, audioType=$audioType, mYear=$mYear, mMonth=$mMonth, mDay=$mDay, mAlarmState=$mAlarmState, mLabel=$mLabel, mSnoozeMinutes=$mSnoozeMinutes)"
    }

    companion object {

        /** Alarm states. */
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

        const val INVALID_ID = -1L

        /**
         * Creates a new instance and fills in the fields from the alarms' cursor.
         */
        fun createFromDeskClock(cursor: Cursor): AlarmItemVo {
            // Cursor columns are read by position: 0 id, 1 hour, 2 minutes, 3 repeat-day bits, 4
            // skip time. The other fields keep their constructor defaults, so enabled is false and
            // vibrate is true.
            val vo= AlarmItemVo(id = cursor.getLong(0))
            vo.apply {
                hour=cursor.getInt(1)
                minutes=cursor.getInt(2)
                daysofweek= DaysOfWeek(cursor.getInt(3))
                skiptime=cursor.getLong(4)
                // Store the date of the next ring.
                val nowTime: Calendar = Calendar.getInstance()
                val nextTime: Calendar = getNextAlarmTime(nowTime, true)
                mYear = nextTime.get(Calendar.YEAR)
                mMonth = nextTime.get(Calendar.MONTH)
                mDay = nextTime.get(Calendar.DAY_OF_MONTH)
            }
            return vo
        }

        /**
         * Creates an intent with the given action and the alarm's content uri as data.
         */
        fun createIntent(action: String, instanceId: Long): Intent {
            return Intent(action)
                    .setData(getUri(instanceId))
        }

        /**
         * Creates an intent for the given class with the alarm's content uri as data.
         */
        fun createIntent(context: Context, cls: Class<*>, instanceId: Long): Intent {
            return Intent(context, cls)
                    .setData(getUri(instanceId))
        }

        /**
         * getUri appends the id to the provider's content URI and getId parses the last path
         * segment back. Per ContentUris, getId returns -1 when there is no path and throws on a
         * non-numeric segment.
         */
        fun getId(contentUri: Uri): Long = ContentUris.parseId(contentUri)
        fun getUri(_id: Long): Uri = ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, _id)


        fun addAlarm(alarm: AlarmItemVo) {
            // The id is copied into the entity as is.
            AlarmHelper.insert(alarm.convertToAlarmEntity())
        }

        /**
         * Converts the parameters into a String, parts separated by spaces.
         *
         * @param days the int days
         * @param hours the int hours
         * @param minutes the int minutes
         */
        fun getTimeStringForAccessibility(days: Int = 0 , hours: Int, minutes: Int, r: Resources): String {
            // Each count above zero is formatted with its plurals resource, and zero or negative
            // counts are left out. Example: 0 days, 2 hours and 5 minutes gives the hours text, a
            // space, then the minutes text.
            var daysString = ""
            var hoursString = ""
            var minutesString = ""
            if (days > 0) {
                daysString = String.format(r.getQuantityText(R.plurals.Ndays_description, days).toString(), days)
            }
            if (hours > 0) {
                hoursString = String.format(r.getQuantityText(R.plurals.Nhours_description, hours).toString(), hours)
            }
            if (minutes > 0) {
                minutesString = String.format(r.getQuantityText(R.plurals.Nminutes_description, minutes).toString(), minutes)
            }

            return StringBuilder().also { builder ->
                if (days > 0) {
                    builder.append(daysString).append(" ")
                }
                if (hours > 0) {
                    builder.append(hoursString).append(" ")
                }
                if (minutes > 0) {
                    builder.append(minutesString).append(" ")
                }
                if (!builder.isEmpty()){
                    // Removes the single trailing space added after the last part.
                    builder.deleteCharAt(builder.length-1)
                } else {
                    builder.append(r.getString(R.string.less_than_one_minute))
                }
            }.toString()

        }

        fun hashCode(alarmId: Long): Int {
            // Long.hashCode folds the high 32 bits into the low ones, so for ids from 0 to
            // Int.MAX_VALUE the hash equals the id; ids 80 and 81 come out as 10080 and 10081.
            val hash = alarmId.hashCode()
            // Hashes 80 and 81 are shifted by 10000.
            return if (hash in 80..81) {
                10000 + hash
            } else {
                hash
            }
        }

        /**
         * In 24-hour mode the hour is shown as it is, midnight as 0. In 12-hour mode 0 becomes 12,
         * 12 stays 12, and 13 becomes 1.
         */
        fun getDisplayHour(hour: Int): Int {
            var dh = hour
            if (!AlarmHelper.is24Hour()) {
                // Example: 23 % 12 = 11, while 0 and 12 both give 0 and so become 12.
                dh %= 12
                if (dh == 0) {
                    dh = 12
                }
            }
            return dh
        }

        /**
         * Only constructor parameters are restored, so daysofweek, mAlarmState, mLabel and
         * mSnoozeMinutes keep their declared defaults after unparcelling. The named arguments are
         * evaluated in the order written, which keeps the reads in parcel order.
         */
        @JvmField val CREATOR: Parcelable.Creator<AlarmItemVo> = object : Parcelable.Creator<AlarmItemVo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AlarmItemVo(
                    id = readLong(),
                    hour = readInt(),
                    minutes = readInt(),
                    alarmtime = readLong(),
                    enabled = readInt() != 0,
                    vibrate = readInt() != 0,
                    message = readString(),
                    ringtone=readParcelable<Uri>(AlarmItemVo::class.java.classLoader),
                    type = readInt(),
                    deleteAfterUse =  readInt() != 0,
                    skiptime = readLong(),
                    animId=readLong(),
                    typeId = readLong(),
                    audioId = readLong(),
                    audioType = readInt(),
                    mYear=readInt(),
                    mMonth=readInt(),
                    mDay=readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AlarmItemVo>(size)
        }
    }
}
