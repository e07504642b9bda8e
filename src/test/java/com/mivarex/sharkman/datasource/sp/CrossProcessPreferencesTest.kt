/*
 * Checks that CPSharedPrefs, used as a client in another process, writes string, int and
 * string-set values through the content provider and reads them back one by one and through all.
 * It then checks that CPSPUtils, on the provider's side, sees the same values in the file
 * "sp_test". Utils is given the application before either class is used.
 */
package com.mivarex.sharkman.datasource.sp

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mivarex.sharkman.common.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A process other than the provider's writes and reads through CPSharedPrefs; the provider's own process sees
// the same values through CPSPUtils.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrossProcessPreferencesTest {
    /**
     * With Config set to the plain Application class, none of the app's own startup code runs for
     * these tests.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Utils.init(context)
    }

    @Test
    fun valuesTravelThroughTheProvider() {
        val remote = CPSharedPrefs.getSp(context, "sp_test")
        remote.edit().putString("name", "shark").putInt("level", 3).putStringSet("snooze_ids", setOf("1", "2")).apply()
        // apply may finish later, so the main looper is idled to run any queued work before the
        // reads.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("shark", remote.getString("name", null))
        assertEquals(3, remote.getInt("level", 0))
        assertEquals(setOf("1", "2"), remote.getStringSet("snooze_ids", mutableSetOf()))
        // all must hold exactly these three entries, with the Int kept as an Int and the set as a
        // set.
        assertEquals(mapOf("name" to "shark", "level" to 3, "snooze_ids" to setOf("1", "2")), remote.all)

        val local = CPSPUtils.getInstance(context, "sp_test")
        assertEquals("shark", local.getString("name"))
        assertEquals(setOf("1", "2"), local.getStringSet("snooze_ids"))
    }
}
