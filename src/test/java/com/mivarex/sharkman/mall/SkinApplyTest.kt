package com.mivarex.sharkman.mall

import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.view.fragment.SkinFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A bought skin not yet on the device downloads, unzips, loads in Unity under its pack's avatar code, and applying it
// puts that avatar in use.
@RunWith(RobolectricTestRunner::class)
class SkinApplyTest {
    @Test
    fun boughtSkinDownloadsAndIsApplied() {
        TestHost.login()
        BsMallService.getInstance().exchangeResource(2, 1, 1, 300, 0).blockingFirst()
        val mall = openMall(tab = "skin", aid = 2)
        val skin = mall.tab<SkinFragment> { it.mDbHost.mallSkinVo?.id == 2L }
        skin.mDbHost.btnStatus.performClick()
        runDownloadService()
        TestHost.waitFor { skin.mDbHost.mallSkinVo?.avatarCode == "20002" }
        // Taps within half a second of the last one are dropped.
        TestHost.waitFor { skin.mDbHost.btnStatus.performClick(); PreferencesUtils.getSkinAvatarCode() == "20002" }
    }
}
