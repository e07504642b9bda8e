/*
 * Writes and reads rows in the alarm, shop and message databases through their singleton
 * getInstance accessors under a bare Application. setUp initialises both Utils helpers first, as
 * app start does. Shop queries go through a single background thread because that database rejects
 * main-thread access.
 */
package com.mivarex.sharkman.datasource.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.database.entity.AlarmEntity
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

// Round trips through the three app databases as the app opens them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabasesTest {
    /**
     * A single thread, so each offMain block runs alone and in order.
     */
    private val io = Executors.newSingleThreadExecutor()

    // The shop database refuses main-thread queries, as on a device.
    private fun <T> offMain(block: () -> T): T = io.submit(block).get()

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // As BaseApplication and utilcode's provider do at start.
        Utils.init(app)
        // The third-party utilcode Utils is initialised separately from the app's own Utils.
        com.blankj.utilcode.util.Utils.init(app)
    }

    @Test
    fun alarmsRoundTrip() {
        val dao = AlarmDatabase.getInstance().getAlarmDao()
        val id = dao.insert(AlarmEntity(hour = 7, minutes = 30, enabled = 1, message = "wake"))
        assertEquals("wake", dao.getAlarmById(id)?.message)
        // The count includes only enabled rows; the inserted alarm has enabled = 1.
        assertEquals(1, dao.getAlarmOpenCount())
        dao.update(id, 0)
        // update(id, 0) sets enabled to 0, so no enabled alarms remain.
        assertEquals(0, dao.getEnableAlarms().size)
        dao.delete(id)
        assertNull(dao.getAlarmById(id))
    }

    @Test
    fun skinRefreshDeletesOnlyStaleRows() = offMain {
        val dao = BsMallDB.getInstance().resourceDao()
        listOf(1L, 2L, 3L).forEach { dao.insert(ResourceEntity(resourceId = it, resourceType = 1, name = "skin$it")) }
        // A refresh that returns skins 2 and 3 keeps them and drops skin 1.
        dao.deleteResourceByIds(listOf(2L, 3L), 1)
        assertNull(dao.queryByResourceId(1, 1))
        assertEquals("skin2", dao.queryByResourceId(2, 1)?.name)
        assertEquals("skin3", dao.queryByResourceId(3, 1)?.name)
    }

    @Test
    fun messagesPageTakesTheNewestAndHandsThemOnOldestFirst() {
        val dao = MsgboxDatabase.getInstance().getMessageDao()
        dao.insert(
            MsgboxMessageEntry(messageId = 1, content = "old", createTime = 100),
            MsgboxMessageEntry(messageId = 2, content = "mid", createTime = 200),
            MsgboxMessageEntry(messageId = 3, content = "new", createTime = 300)
        )
        // The page holds the two newest of the three rows, oldest first, and hasMore reports the
        // row left out.
        val (hasMore, page) = dao.loadHistoryMessages(2, 1000)
        assertEquals(true, hasMore)
        assertEquals(listOf("mid", "new"), page.map { it.content })
    }
}
