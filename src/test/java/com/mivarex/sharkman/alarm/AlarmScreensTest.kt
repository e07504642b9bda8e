package com.mivarex.sharkman.alarm

import android.app.AlarmManager
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

// J38: the alarm list: a switch turns an alarm on and schedules it; long press, delete and confirm remove it.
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
        list.layoutManager = LinearLayoutManager(activity) // the list layout's attribute, absent from the skeleton layout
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
}
