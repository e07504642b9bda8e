/*
 * Drives the alarm feature end to end under Robolectric: alarms are inserted through the DAO or
 * AlarmItemVo, scheduled into the shadow AlarmManager, fired by hand into AlarmService, and then
 * snoozed, dismissed, deleted or re-armed by boot and time-change broadcasts. Each test first
 * calls bindAlarmHelper and resets the pending record and snooze preferences, so no state carries
 * over from an earlier test. The shadow alarm list, the pending-alarm record and the alarm table
 * are the shared state the assertions read. The default time zone is captured at construction and
 * restored after each test, because one test replaces it.
 */
package com.mivarex.sharkman.alarm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.provider.AlarmProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowChoreographer
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** AlarmHelper is process-wide: binds it to this test's application (its database kept open), on an empty table. */
fun bindAlarmHelper() {
    // Clears the static database reference so that initContext binds AlarmHelper to this test's
    // application instead of one from an earlier test.
    AlarmHelper::class.java.getDeclaredField("mAlarmDatabase").apply { isAccessible = true }.set(null, null)
    AlarmHelper.initContext(TestHost.app)
    // Called with no argument, delete empties the alarm table, so each test starts with no rows.
    AlarmDatabase.getInstance().getAlarmDao().delete()
}

// Scheduling and ringing, re-arming, the provider, and the rules they rest on.
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    /**
     * These are getters rather than stored values, so each access reads the current test
     * application and its services.
     */
    private val app get() = TestHost.app
    private val am get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val dao get() = AlarmDatabase.getInstance().getAlarmDao()

    @Before
    fun fresh() {
        bindAlarmHelper()
        PreferencesUtils.setPendingAlarmTime("")
        AlarmHelper.clearAllSnoozePreference()
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Captured when the test instance is built, before any test changes the default, so that
     * restore can put the original zone back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(zone)

    /**
     * Only alarms set with AlarmClockInfo count here; any other scheduled alarm is ignored.
     */
    private fun clock(): ScheduledAlarm? = am.scheduledAlarms.firstOrNull { it.alarmClockInfo != null }

    /**
     * Seconds are dropped because only the hour and minute are stored. The return value is the new
     * row's id.
     */
    private fun add(at: Calendar, days: Int = 0, enabled: Int = 1) = dao.insert(AlarmEntity(
        hour = at.get(Calendar.HOUR_OF_DAY), minutes = at.get(Calendar.MINUTE), daysofweek = days, enabled = enabled))

    private fun inMinutes(m: Int) = Calendar.getInstance().apply { add(Calendar.MINUTE, m) }

    /**
     * The PendingIntent's saved intent is read before fireAlarm removes the alarm. The service is
     * then built and started here with that intent, so its onCreate and onStartCommand run on the
     * test thread.
     */
    private fun fire(alarm: ScheduledAlarm): AlarmService {
        val pending = shadowOf(alarm.operation)
        assertTrue(pending.isForegroundService)
        val intent = pending.savedIntent
        am.fireAlarm(alarm) // off the schedule
        assertEquals(AlarmService::class.java.name, intent.component?.className)
        return Robolectric.buildService(AlarmService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun addedAlarmRingsSnoozesDismissesAndDeleteCancels() {
        val time = inMinutes(120)
        val vo = AlarmItemVo(time).apply { enabled = true; vibrate = true }
        AlarmItemVo.addAlarm(vo)
        // The alarm is not yet scheduled when addAlarm returns, so the test polls for it.
        TestHost.waitFor { clock() != null }
        val id = dao.getAllAlarms().single().id
        assertEquals(vo.getNextAlarmTime(Calendar.getInstance(), true).timeInMillis, clock()!!.triggerAtTime)

        val service = fire(clock()!!)
        assertEquals(id, AlarmKlaxon.mAlarm?.id)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val ringing = shadowOf(app as Application).nextStartedActivity
        assertEquals(AlarmAlertFullScreenActivity::class.java.name, ringing.component?.className)
        // The ring screen shows the time. Its arrow and snooze animations never end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val clockText = { DateFormat.format(if (DateFormat.is24HourFormat(app)) "kk:mm" else "hh:mm", Calendar.getInstance()).toString() }
        val opened = clockText()
        val shown = Robolectric.buildActivity(AlarmAlertFullScreenActivity::class.java, ringing).setup().get()
            .findViewById<TextView>(R.id.time_display)
        TestHost.waitFor { shown.text.isNotEmpty() }
        assertTrue(shown.text.toString() in setOf(opened, clockText()))
        // Firing a non-repeating alarm sets enabled to 0.
        assertEquals(0, dao.getAlarmById(id)!!.enabled) // a one-shot is used up

        val before = System.currentTimeMillis()
        AlarmKlaxon.snooze() // the snooze button's call
        assertNull(AlarmKlaxon.mAlarm)
        // Snoozed ids are stored as strings.
        assertEquals(setOf("$id"), PreferencesUtils.getAlarmSnoozeIds())
        val snooze = clock()!!.triggerAtTime - before
        // The delay, measured from a moment just before snooze, must be between 9 and 10 minutes
        // inclusive.
        assertTrue("$snooze", snooze in 540_000..600_000)

        // The snoozed ring fires the snoozed (now disabled) alarm; dismiss stops it.
        fire(clock()!!)
        assertEquals(id, AlarmKlaxon.mAlarm?.id)
        // Firing the snoozed alarm removes it from the snooze ids.
        assertTrue(PreferencesUtils.getAlarmSnoozeIds().isEmpty())
        Robolectric.buildService(AlarmService::class.java, AlarmHelper.createStateChangeIntent(app, "t", id, AlarmItemVo.DISMISSED_STATE))
            .create().startCommand(0, 2)
        assertNull(AlarmKlaxon.mAlarm)

        // A repeating alarm, deleted from the list, leaves nothing scheduled.
        val daily = add(inMinutes(30), DaysOfWeek.EVERY_DAY)
        AlarmHelper.updateAlarmTime()
        assertNotNull(clock())
        // The spent one-shot id is deleted along with the daily one.
        AlarmHelper.deleteSelectedAlarms(hashSetOf(id, daily))
        // The listener thread cancels the alarm, then clears the pending record.
        TestHost.waitFor { clock() == null && PreferencesUtils.getPendingAlarmTime() == "" }
    }

    @Test
    fun bootReArmsFiresMissedUnderAMinuteAndDisablesOlderOneShots() {
        // A missed alarm is known by the pending record's exact time, so no step hangs on the clock's minute.
        val missed = add(inMinutes(0))
        // The disabled alarm added below, due in 30 minutes, must not be chosen over this one; the
        // assertion on the pending record checks that.
        val upcoming = add(inMinutes(90), DaysOfWeek.EVERY_DAY)
        add(inMinutes(30), enabled = 0)
        // The record holds an alarm id, a trigger time in ms and a third field, separated by bars.
        // Here the missed alarm was due five minutes ago.
        PreferencesUtils.setPendingAlarmTime("$missed|${System.currentTimeMillis() - 5 * 60_000}|5")
        AlarmHelper.setSnoozePreference(upcoming, System.currentTimeMillis() - 60_000) // a snooze that ended while off
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        TestHost.waitFor { PreferencesUtils.getPendingAlarmTime().startsWith("$upcoming|") } // stored after scheduling
        // Five minutes late is past the catch-up window, so the one-shot is disabled instead of
        // rung.
        assertEquals(0, dao.getAlarmById(missed)!!.enabled)
        // The record stored after boot names the upcoming alarm with exactly the trigger time it
        // was scheduled for.
        assertEquals("$upcoming|${clock()!!.triggerAtTime}|5", PreferencesUtils.getPendingAlarmTime())

        // Missed by 5 s: it rings now instead of the upcoming one. The app keeps alarm times to the minute:
        // in a zone where it is now half past a minute, 5 s ago stays in this minute.
        val now = System.currentTimeMillis()
        // The offset moves local time to 30 s past a minute. For example, if now % 60000 is 20000,
        // the offset is 70000 % 60000 = 10000 ms, so local seconds read 30. Then now - 5 s falls
        // at 25 s, in the same minute.
        TimeZone.setDefault(SimpleTimeZone(((90_000 - now % 60_000) % 60_000).toInt(), "half past"))
        dao.update(missed, 1)
        PreferencesUtils.setPendingAlarmTime("$missed|${now - 5_000}|5")
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // The time now - 5 s is truncated to its minute in the new zone. That minute is the time
        // the missed alarm should be rescheduled for.
        val due = Calendar.getInstance().apply { timeInMillis = now - 5_000; set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        TestHost.waitFor { am.scheduledAlarms.any { it.triggerAtTime == due && it.alarmClockInfo != null } }
        // A missed alarm that rings right away stays enabled, unlike the five-minute case above.
        assertEquals(1, dao.getAlarmById(missed)!!.enabled)
    }

    @Test
    fun nextAlarmTimeAcrossDaysRepeatsAndSkips() {
        // Wednesday 2025-01-01 08:00.
        val now = Calendar.getInstance().apply { set(2025, Calendar.JANUARY, 1, 8, 0, 0); set(Calendar.MILLISECOND, 0) }
        // Builds an alarm at the given hour with a days bitmask and an optional skip time, then
        // returns day of month, hour and minute of its next ring after now.
        fun next(hour: Int, days: Int, skip: Long = 0) = AlarmItemVo(hour = hour, skiptime = skip)
            .apply { daysofweek = DaysOfWeek(days) }.getNextAlarmTime(now, true).let {
                listOf(it.get(Calendar.DAY_OF_MONTH), it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
            }
        assertEquals(listOf(1, 9, 0), next(9, 0)) // later today
        assertEquals(listOf(2, 7, 0), next(7, 0)) // passed: tomorrow
        // With mask 1 the alarm rings only on Mondays, so the next ring is Monday the 6th.
        assertEquals(listOf(6, 7, 0), next(7, 1)) // Mondays only
        // The next weekday ring would be Thursday the 2nd at 07:00. Skip time equals that instant,
        // so the ring moves to Friday the 3rd.
        assertEquals(listOf(3, 7, 0), next(7, DaysOfWeek.MONDAY_TO_FRIDAY, skip = Calendar.getInstance()
            .apply { timeInMillis = now.timeInMillis; set(2025, Calendar.JANUARY, 2, 7, 0) }.timeInMillis))
    }

    @Test
    fun midnightReadsAsHourZeroInTwentyFourHourMode() {
        // Sets the system 24-hour setting that getTime should follow.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("00:30", AlarmItemVo(hour = 0, minutes = 30).getTime())
    }

    @Test
    fun snoozeIdsAndRequestCodes() {
        AlarmHelper.setSnoozePreference(3, 1000)
        AlarmHelper.setSnoozePreference(4, 2000)
        AlarmHelper.removeSnoozePreference(3)
        assertEquals(setOf("4"), PreferencesUtils.getAlarmSnoozeIds())
        assertEquals(2000, PreferencesUtils.getSnoozeTime(4))
        // Fixes AlarmItemVo.hashCode's output for three ids. Of the three, only 82 maps to itself.
        assertEquals(listOf(10080, 10081, 82), listOf(80L, 81L, 82L).map { AlarmItemVo.hashCode(it) })
    }

    @Test
    fun providerTypesAndChangeNotice() {
        val resolver = app.contentResolver
        // The base URI reports the directory MIME type, and a single-alarm URI reports the item
        // type.
        assertEquals("vnd.android.cursor.dir/alarms", resolver.getType(AlarmProvider.CONTENT_URI))
        val one = AlarmItemVo.getUri(5)
        assertEquals("vnd.android.cursor.item/alarms", resolver.getType(one))
        var changed: Uri? = null
        // The observer is registered on the base URI with descendants included, so a change to one
        // item reaches it. With a null handler, onChange runs during the notify, so changed is set
        // when update returns.
        resolver.registerContentObserver(AlarmProvider.CONTENT_URI, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) { changed = uri }
        })
        resolver.update(one, null, null, null)
        assertEquals(one, changed)
    }
}
