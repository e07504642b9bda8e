/*
 * Creating the widget through the shadow AppWidgetManager makes the app fill
 * WidgetManager.mMoments. The test then reads the widget's view back with getViewFor after each
 * click. likes() asks the server for the like count of one moment, so the like is checked at the
 * server and not only on screen.
 */
package com.mivarex.sharkman.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.network.server.BsMallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The widget shows the server's public image and audio moments (private, locked, text and
// video ones left out), next pages through them and wraps, like raises the server's count.
@RunWith(RobolectricTestRunner::class)
class MomentWidgetTest {
    /**
     * Looks only at the first page of ten moments, and first throws if the mid is not among them.
     */
    private fun likes(mid: Long) = BsMallService.getInstance().getMoments(0, 10).blockingFirst().moments.first { it.mid == mid }.likes

    @Test
    fun showsPublicMomentsPagesAndLikes() {
        TestHost.login("13900000627")
        val manager = shadowOf(AppWidgetManager.getInstance(TestHost.app))
        val id = manager.createWidget(MomentWidgetProvider::class.java, R.layout.widget_loading_layout)
        TestHost.waitFor { WidgetManager.mMoments.isNotEmpty() }
        // Only 1005 and 1004 remain, in that order, so next from 1004 wraps back to 1005.
        assertEquals(listOf(1005L, 1004L), WidgetManager.mMoments.map { it.mid })
        fun title() = manager.getViewFor(id).findViewById<TextView>(R.id.tv_title2).text.toString()
        fun click(view: Int) = manager.getViewFor(id).findViewById<View>(view).performClick().also { TestHost.waitFor { true } }
        assertEquals("听听海浪的声音。", title())

        // Read from the server, so the check holds whatever count the moment starts with.
        val before = likes(1005)
        click(R.id.iv_like)
        TestHost.waitFor { WidgetManager.mMoments[0].liked }
        assertEquals(before + 1, likes(1005))
        assertEquals(View.VISIBLE, manager.getViewFor(id).findViewById<View>(R.id.iv_liked).visibility)

        click(R.id.next)
        assertEquals("给你看看我新找到的贝壳！", manager.getViewFor(id).findViewById<TextView>(R.id.tv_title1).text.toString())
        assertTrue(manager.getViewFor(id).findViewById<TextView>(R.id.tv_pic_total).text.contains("2")) // its two pictures
        click(R.id.next)
        assertEquals("听听海浪的声音。", title())
    }
}
