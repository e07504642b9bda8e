package com.mivarex.sharkman.mall

import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.view.fragment.AlarmClockFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// An owned clock animation downloads and its alarm.conf rows land in the alarm database, with files that exist.
@RunWith(RobolectricTestRunner::class)
class AlarmClockTabTest {
    @Test
    fun clockPackFillsTheAlarmDatabase() {
        val mall = openMall(tab = "alarm", aid = 11)
        val clock = mall.tab<AlarmClockFragment> { it.mDbHost.alarmClockVo?.id == 11L }
        clock.mDbHost.btnStatus.performClick()
        runDownloadService()
        val db = AlarmDatabase.getInstance()
        // The seed's clock 11 carries animation 110 with audio 111.
        TestHost.waitFor { db.getAlarmAnimationDao().getAlarmAnimation(110) != null }
        assertTrue(File(db.getAlarmAnimationDao().getAlarmAnimation(110)!!.animationFile!!).isFile)
        assertTrue(File(db.getAlarmAudioDao().getAlarmAudio(111)!!.localPath!!).isFile)
    }
}
