package com.mivarex.sharkman.msgbox

import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.HomeHost
import com.mivarex.sharkman.base.item
import com.mivarex.sharkman.datasource.database.MsgboxDatabase
import com.mivarex.sharkman.datasource.database.entity.MsgType
import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

// Stored messages open oldest first; older ones page in above as the list reaches its top, and a voice
// bubble shown before they came still plays its own message.
@RunWith(RobolectricTestRunner::class)
class MsgHistoryTest {
    @Test
    fun olderHistoryPagesInAboveAndAShownBubbleKeepsItsMessage() {
        // A page of 50 and two older; the oldest of the page is a voice message.
        val start = System.currentTimeMillis() - 3_600_000
        MsgboxDatabase.getInstance().getMessageDao().insert(*Array(52) { i ->
            if (i == 2) MsgboxMessageEntry(messageId = i, type = MsgType.AUDIO.value, createTime = start + i * 1000,
                content = """{"VoiceUrl":"${TestHost.server.url}/voice.mp3","Duration":3}""")
            else MsgboxMessageEntry(messageId = i, type = MsgType.TEXT.value, createTime = start + i * 1000,
                content = """{"TextContent":"Text $i"}""")
        })
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(1000, 0) } // the home guide's voice
        val host = HomeHost("13900000806")
        val box = host.open(R.id.icon_msg_box_notification, MsgBoxFragment::class.java)
        val list = box.requireView().findViewById<RecyclerView>(R.id.rv_msg)
        val adapter = list.adapter as MsgAdapter
        list.item(49) // the box opens at the newest
        list.scrollToPosition(0)
        TestHost.waitFor { adapter.itemCount == 52 }
        assertEquals((0 until 52).toList(), adapter.mData.map { it.messageId })

        val voice = list.findViewHolderForAdapterPosition(2) as MsgViewHolder
        voice.audio.performClick()
        assertEquals(AudioStatus.Loading, voice.audioStatus)
    }
}
