package com.mivarex.sharkman.mall

import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.view.fragment.SkinFragment
import com.unity3d.player.UnityPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J11: an owned skin not yet on the device downloads, unzips, and goes to Unity as a resource update.
@RunWith(RobolectricTestRunner::class)
class SkinApplyTest {
    @Test
    fun ownedSkinDownloadsAndGoesToUnity() {
        val mall = openMall(tab = "skin", aid = 1)
        val skin = mall.tab<SkinFragment> { it.mDbHost.mallSkinVo?.id == 1L }
        skin.mDbHost.btnStatus.performClick()
        runDownloadService()
        TestHost.waitFor { UnityPlayer.sentMessages.any { it.second == "partResourceUpdate" && it.third.contains("unity/skin1") } }
    }
}
