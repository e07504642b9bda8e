package com.mivarex.sharkman.space

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.act.toasted
import com.mivarex.sharkman.base.HomeHost
import com.mivarex.sharkman.base.item
import com.mivarex.sharkman.base.tap
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.mall.tab
import com.mivarex.sharkman.mall.view.fragment.SharkMallFragment
import com.mivarex.sharkman.mall.view.fragment.SharkSpaceFragment
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

// J35: the space a new user owns, once downloaded in the shop, is listed on the home page's own-space page;
// tapping it previews it in Unity and saving applies it.
@RunWith(RobolectricTestRunner::class)
class OwnSpaceTest {
    @Test
    fun ownedSpaceIsListedAndApplied() {
        val host = HomeHost("13900000803")
        val mall = host.open(R.id.layout_mall, SharkMallFragment::class.java)
        mall.requireView().findViewById<ViewGroup>(R.id.tab_view).findViewById<RadioButton>(2).performClick()
        val shop = mall.tab<SharkSpaceFragment> { it.mDbHost.mallSpaceVo != null }
        // The shop first shows a space for sale; the user turns to the coral reef (31) they own.
        shop.mDbHost.vpSpace.viewpager.currentItem = 0
        TestHost.waitFor { shop.mDbHost.mallSpaceVo?.id == 31L }
        shop.mDbHost.btnStatus.tap()
        runDownloadService()
        var reef: MallClockReChargeVo? = null
        TestHost.waitFor(20_000) { thread { reef = MallRepo().requestSpaceListForDB().firstOrNull { it.id == 31L && it.canApply() } }.join(); reef != null }
        host.controller.get().onBackPressed()

        val page = host.open(R.id.iv_shark_space, OwnSpaceFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        TestHost.waitFor { list.adapter?.itemCount == 2 }
        list.item(1).tap()
        val image = SpaceDefine.pathToImageFile(reef!!.assetsLocalPath)
        assertTrue(UnityPlayer.sentMessages.any { it.second == "setSpaceBG" && it.third.contains(image) })
        page.requireView().findViewById<View>(R.id.btn_save_space).tap()
        assertEquals(reef!!.assetsLocalPath, PreferencesUtils.spSharkSpaceFile())
        assertEquals(31L, PreferencesUtils.spSharkSpaceId())
        assertTrue(toasted(TestHost.app.getString(R.string.own_space_applied)))
    }
}
