/*
 * Feeds pass-through push payloads straight into BsPushReceiver and checks the notifications that
 * appear in the shadow NotificationManager. Each payload is an envelope holding msgId, msgType and
 * a content string that is itself JSON. Type 1 gives a plain notification with no tap action. Type
 * 2 with a dlUri gives one whose immutable PendingIntent opens that URI.
 */
package com.mivarex.sharkman.broadcast

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.widget.DeepLinkTempActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A pass-through push message becomes a notification; tapping a deep-link one opens its screen.
@RunWith(RobolectricTestRunner::class)
class BsPushReceiverTest {
    /**
     * Read on every access, so the list also holds notifications posted after the test began.
     */
    private val shown get() = shadowOf(TestHost.app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push(data: String) {
        BsPushReceiver().onReceive(TestHost.app, Intent().putExtra("mPassThroughData", data))
        // Idling the main looper runs any work the receiver posted before the test inspects
        // notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gson encodes content as a JSON string, so the inner JSON arrives quoted and escaped inside
     * the envelope.
     */
    private fun msg(id: Int, type: Int, content: String) =
        """{"msgId":$id,"msgType":$type,"content":${com.google.gson.Gson().toJson(content)}}"""

    @Test
    fun deepLinkPushOpensItsScreen() {
        push(msg(7, 2, """{"title":"Sale","desc":"New skins","dlUri":"ssj://act/mall"}"""))
        val n = shown.single()
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE))
        // Android 12+ rejects a PendingIntent that is neither mutable nor immutable.
        assertTrue(shadowOf(n.contentIntent).isImmutable)
        n.contentIntent.send()
        val opened = shadowOf(TestHost.app as Application).nextStartedActivity
        assertEquals("ssj://act/mall", opened.dataString)
        // The opened intent carries only the URI; resolving it checks which activity it reaches.
        assertEquals(DeepLinkTempActivity::class.java.name, TestHost.app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }

    @Test
    fun routerBranches() {
        push(msg(1, 1, """{"title":"Hi","desc":"Plain"}"""))
        val simple = shown.single()
        assertEquals("Plain", simple.extras.getString(Notification.EXTRA_TEXT))
        // A plain type-1 message gets no tap action.
        assertEquals(null, simple.contentIntent)
        // Malformed payloads, bad content, an unknown type and a deep link without its uri show nothing.
        push("{not json")
        push(msg(3, 1, "[1,2"))
        push(msg(4, 9, """{"title":"X"}"""))
        push(msg(5, 2, """{"title":"X"}"""))
        // Four bad pushes follow the first one, and the count stays at one: none of them posts
        // anything.
        assertEquals(1, shown.size)
    }
}
