package com.mivarex.sharkman.space

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.mivarex.sharkman.mall.view.fragment.SpacePreviewFragment
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

// The space a new user owns, once downloaded in the shop's preview, is listed on the home page's own-space page;
// tapping it shows its image and previews it in Unity, and saving applies it.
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
        // They download it in its full-screen preview, which stores the path under the files folder.
        shop.mDbHost.ivViewFullscreen.tap()
        var intent: Intent? = null
        TestHost.waitFor { intent = shadowOf(TestHost.app as Application).nextStartedActivity; intent != null }
        host.controller.newIntent(intent)
        host.page(SpacePreviewFragment::class.java).mDbHost.btnStatus.tap()
        runDownloadService()
        var reef: MallClockReChargeVo? = null
        TestHost.waitFor(20_000) { thread { reef = MallRepo().requestSpaceListForDB().firstOrNull { it.id == 31L && it.assetsLocalPath == "sharkspace/space31" } }.join(); reef != null }
        repeat(2) { host.controller.get().onBackPressed() }

        val page = host.open(R.id.iv_shark_space, OwnSpaceFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        TestHost.waitFor { list.adapter?.itemCount == 2 }
        list.item(1).tap()
        // Its image shows behind the character.
        val bg = page.requireView().findViewById<ImageView>(R.id.iv_temp_bg)
        TestHost.waitFor { bg.drawable != null }
        val image = SpaceDefine.pathToImageFile(reef!!.assetsLocalPath)
        assertTrue(UnityPlayer.sentMessages.any { it.second == "setSpaceBG" && it.third.contains(image) })
        page.requireView().findViewById<View>(R.id.btn_save_space).tap()
        assertEquals(reef!!.assetsLocalPath, PreferencesUtils.spSharkSpaceFile())
        assertEquals(31L, PreferencesUtils.spSharkSpaceId())
        assertTrue(toasted(TestHost.app.getString(R.string.own_space_applied)))
    }
}
