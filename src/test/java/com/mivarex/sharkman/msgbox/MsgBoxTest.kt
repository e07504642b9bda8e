package com.mivarex.sharkman.msgbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.HomeHost
import com.mivarex.sharkman.base.item
import com.mivarex.sharkman.helper.download.DownLoadCallBack
import com.mivarex.sharkman.helper.download.DownLoadListener
import com.mivarex.sharkman.helper.download.DownloadTaskBean
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.manager.MsgboxManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

// The home page's badge shows unread messages; after the box's intro the server's new messages come in; an
// audio message is downloaded and played; once read, the badge goes out.
@RunWith(RobolectricTestRunner::class)
class MsgBoxTest {
    @Test
    fun newMessagesArriveAndPlayThenCountAsRead() {
        // The server's clock is just past the seed's two 2100 audio messages, published after the intro.
        val shift = 4102448400_000L + 60_000 - System.currentTimeMillis()
        TestHost.server.clock = { System.currentTimeMillis() + shift }
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(1000, 0) }
        val host = HomeHost("13900000804")
        val badge = host.home.requireView().findViewById<View>(R.id.icon_msg_box_notification)
        TestHost.waitFor { badge.isSelected }

        val box = host.open(R.id.icon_msg_box_notification, MsgBoxFragment::class.java)
        val ok = box.requireView().findViewById<View>(R.id.btn_intro_ok)
        TestHost.waitFor(15_000) { ok.visibility == View.VISIBLE }
        ok.performClick()
        val list = box.requireView().findViewById<RecyclerView>(R.id.rv_msg)
        TestHost.waitFor(15_000) { list.adapter?.itemCount == 5 }

        val urls = (list.adapter as MsgAdapter).mData.drop(3).map { MsgboxManager.parseAudioMessage(it.content!!).voiceUrl }
        // Two audio messages tapped in turn: only the last plays, once its own download is done.
        list.item(3).findViewById<View>(R.id.bv_audio).performClick()
        list.item(4).findViewById<View>(R.id.bv_audio).performClick()
        val last = list.findViewHolderForAdapterPosition(4) as MsgViewHolder
        var done = 0
        DownLoadCallBack.getInstance().registerListener(object : DownLoadListener<DownloadTaskBean> {
            override fun onSuccess(downloadTaskBean: DownloadTaskBean) { done++ }
            override fun onProgress(downloadTaskBean: DownloadTaskBean) {}
            override fun onFail(error: String, downloadTaskBean: DownloadTaskBean) {}
        })
        runDownloadService()
        TestHost.waitFor { done == 1 }
        assertEquals(AudioStatus.Loading, last.audioStatus)
        runDownloadService()
        TestHost.waitFor { last.audioStatus == AudioStatus.Playing }
        TestHost.waitFor { last.audioStatus == AudioStatus.StandBy }

        host.controller.get().onBackPressed()
        // The user comes back to the home page: nothing is new since the last message read.
        host.controller.pause().resume()
        TestHost.waitFor { !badge.isSelected }
    }
}
