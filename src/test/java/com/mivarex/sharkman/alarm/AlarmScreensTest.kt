package com.mivarex.sharkman.alarm

import android.app.Activity
import android.app.AlarmManager
import android.widget.EditText
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.repo.MallRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

// The alarm list: a switch turns an alarm on and schedules it; long press, delete and confirm remove it.
// The editor, opened from the list, adds an alarm with a repeat, label, animation and sound; it is listed and scheduled.
// A new user's editor offers the default clock pack's sound and turns to every type.
@RunWith(RobolectricTestRunner::class)
class AlarmScreensTest {
    private val app get() = TestHost.app
    private val dao get() = AlarmDatabase.getInstance().getAlarmDao()
    private fun clocks() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.filter { it.alarmClockInfo != null }

    @Before
    fun fresh() {
        bindAlarmHelper()
        PreferencesUtils.setPendingAlarmTime("")
    }

    @Test
    fun listSwitchEditModeAndDelete() {
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 3) }
        val id = dao.insert(AlarmEntity(hour = at.get(Calendar.HOUR_OF_DAY), minutes = at.get(Calendar.MINUTE)))
        val activity = Robolectric.buildActivity(AlarmsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.alarms_list)
        TestHost.waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)

        row.findViewById<View>(R.id.switch_click).performClick()
        assertEquals(1, dao.getAlarmById(id)!!.enabled)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertEquals(1, clocks().size)

        row.performLongClick()
        assertTrue(activity.alarmsVM.isEditMode.get())
        activity.findViewById<View>(R.id.delete_alarms).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitFor { clocks().isEmpty() }
        assertTrue(dao.getAllAlarms().isEmpty())
    }

    /** A finger on a wheel: down in its middle, past the touch slop, on by dy, held still (no fling), up. */
    private fun View.drag(dy: Float) {
        val t = SystemClock.uptimeMillis()
        val y = height / 2f + Math.signum(dy) * (ViewConfiguration.get(context).scaledTouchSlop + 1)
        fun send(action: Int, ms: Long, at: Float) = dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action, width / 2f, at, 0))
        send(MotionEvent.ACTION_DOWN, 0, height / 2f)
        send(MotionEvent.ACTION_MOVE, 50, y)
        send(MotionEvent.ACTION_MOVE, 100, y + dy)
        send(MotionEvent.ACTION_UP, 300, y + dy)
    }

    /** The picture and type wheels move one item per item height and gap. */
    private fun Activity.slot() = resources.run { getDimensionPixelSize(R.dimen.gxd_dimen_200) + getDimensionPixelSize(R.dimen.gxd_dimen_60) }

    @Test
    fun editorAddsAnAlarm() {
        // A clock pack as the shop's clock tab stores it: two animations, the second with a sound for the wake-up type.
        val db = AlarmDatabase.getInstance()
        db.getAlarmAnimationDao().insert(AlarmAnimationEntity(AlarmAnimation.DEFAULT_ANIMATION_ID, "first"))
        db.getAlarmAnimationDao().insert(AlarmAnimationEntity(30012, "second"))
        db.getAlarmAudioDao().insert(AlarmAudioEntity(10111, "chime", animId = 30012, typeId = AlarmAnimation.ID_TYPE_1))
        val list = Robolectric.buildActivity(AlarmsActivity::class.java).setup().get()
        list.findViewById<View>(R.id.create_alarm).performClick()
        val open = shadowOf(list).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(AlarmEditActivity::class.java, open).setup().get()
        val videos = edit.findViewById<AlarmPickerRecyclerView>(R.id.animation_selector)
        TestHost.waitFor { (videos.adapter?.itemCount ?: 0) == 2 }

        // The number wheels show three rows; dragging down one row brings the one before into the middle.
        for ((id, to) in listOf(R.id.hour_picker to 7, R.id.minutes_picker to 30)) {
            val wheel = edit.findViewById<AlarmNumberPicker>(id)
            wheel.drag((wheel.value - to) * wheel.height / 3f)
            TestHost.waitFor { wheel.value == to }
        }
        edit.findViewById<View>(R.id.repeats).performClick()
        val days = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycle_items)
        @Suppress("UNCHECKED_CAST") val choices = days.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The dialog's window is not laid out here: its list makes the row itself.
        choices.createViewHolder(days, 0).also { choices.bindViewHolder(it, 1) }.itemView.performClick() // every day

        edit.findViewById<View>(R.id.message).performClick()
        val ask = shadowOf(edit).nextStartedActivityForResult.intent
        val label = Robolectric.buildActivity(AlarmMessageEditActivity::class.java, ask).setup().get()
        label.findViewById<EditText>(R.id.message_input).setText("Get up")
        label.findViewById<View>(R.id.edit_confirm).performClick()
        shadowOf(edit).receiveResult(ask, shadowOf(label).resultCode, shadowOf(label).resultIntent)

        videos.drag(-edit.slot().toFloat())
        TestHost.waitFor { videos.value == 1 }
        val sounds = edit.findViewById<AlarmPickerRecyclerView>(R.id.audio_selector)
        assertEquals(3, sounds.adapter!!.itemCount) // the pack's sound, random, none
        sounds.drag(sounds.value * edit.slot().toFloat())
        TestHost.waitFor { sounds.value == 0 }
        edit.findViewById<View>(R.id.edit_confirm).performClick()
        assertTrue(edit.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        val saved = dao.getAllAlarms().single()
        assertEquals(listOf(7, 30, DaysOfWeek.EVERY_DAY, "Get up", 30012L, 10111L, 1),
            listOf(saved.hour, saved.minutes, saved.daysofweek, saved.message, saved.animationId, saved.audioId, saved.enabled))
        TestHost.waitFor { clocks().size == 1 } // scheduled on the alarm listener's thread
        val rings = Calendar.getInstance().apply { timeInMillis = clocks().single().triggerAtTime }
        assertEquals(listOf(7, 30), listOf(rings.get(Calendar.HOUR_OF_DAY), rings.get(Calendar.MINUTE)))
        val rows = list.findViewById<RecyclerView>(R.id.alarms_list)
        TestHost.waitFor { rows.childCount == 1 }
    }

    @Test
    fun newUsersEditorOffersTheDefaultPackForEveryType() {
        MallRepo().initClockDefaultData() // as the home page does at its start
        TestHost.waitFor { AlarmDatabase.getInstance().getAlarmAnimationDao().getAlarmAnimation(AlarmAnimation.DEFAULT_ANIMATION_ID) != null } // stored after its sound
        val list = Robolectric.buildActivity(AlarmsActivity::class.java).setup().get()
        list.findViewById<View>(R.id.create_alarm).performClick()
        val edit = Robolectric.buildActivity(AlarmEditActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        val sounds = edit.findViewById<AlarmPickerRecyclerView>(R.id.audio_selector).adapter as AnimationAudioAdapter<*>
        TestHost.waitFor { sounds.findPosition(10101) >= 0 }
        // The pack has a sound for one type only: the others offer none of it, and turning to them doesn't crash.
        val types = edit.findViewById<AlarmPickerRecyclerView>(R.id.type_selector)
        for (type in 1 until types.adapter!!.itemCount) {
            types.drag(-edit.slot().toFloat())
            TestHost.waitFor { types.value == type }
            assertTrue(sounds.findPosition(10101) < 0)
        }
    }
}
