/*
 * Runs a charge animation from the mall tab through to the charging screen's files. openMall opens
 * the charge tab on item 21, the status button queues a download that runDownloadService executes,
 * and the resource row in BsMallDB is then polled. The recharge settings activity is then built
 * from the intent the mall started. Its one list item is switched on, and the saved preferences
 * and provider paths are checked.
 */
package com.mivarex.sharkman.mall

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.offMain
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.view.activity.ReChargeDetailActivity
import com.mivarex.sharkman.mall.view.fragment.ChargeFragment
import com.mivarex.sharkman.provider.SharkManProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An owned charge animation downloads in the charge tab; the charge settings then list it, and
// turning the animation on applies it: the four paths the charging screen reads point at its files.
@RunWith(RobolectricTestRunner::class)
class ChargeTabTest {
    @Test
    fun downloadedChargeAnimationIsApplied() {
        val mall = openMall(tab = "charge", aid = 21)
        val charge = mall.tab<ChargeFragment> { it.mDbHost.mallChargeVo?.id == 21L }
        charge.mDbHost.btnStatus.performClick()
        runDownloadService()
        // The database read runs inside offMain. The path equals charge/charge21 only once the
        // download for resource 21 with type 3 has been recorded.
        TestHost.waitFor { offMain { BsMallDB.getInstance().resourceDao().queryByResourceId(21, 3)?.assetsLocalPath } == "charge/charge21" }

        ReChargeDetailActivity.jump(mall.requireActivity())
        // Under Robolectric, jump only records a start request; building the activity from
        // nextStartedActivity creates the settings screen with that intent's extras.
        val settings = Robolectric.buildActivity(ReChargeDetailActivity::class.java, shadowOf(mall.requireActivity()).nextStartedActivity).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.recycler)
        // One item means the list holds only the downloaded animation.
        TestHost.waitFor { list.adapter?.itemCount == 1 }
        settings.findViewById<View>(R.id.switch_button_recharge).performClick()
        // Slot 0 of the applied ids must hold 21 after the single switch tap.
        assertEquals(21L, PreferencesUtils.spRechargeApplyId(0))
        assertTrue(PreferencesUtils.spFunctionRechargeAnimIsOpen())
        // The charging screen opens them through the provider's /open/ path.
        val paths = PreferencesUtils.spChargeUsePathDo()
        for (path in listOf(paths.coverLessThan70, paths.videoLessThan70, paths.coverMoreThan70, paths.videoMoreThan70)) {
            // assertNotNull takes the path as its message, so a failing path is printed. Each path
            // is resolved by appending it to the provider's OPEN_CHARGING_ANIM_FILE prefix.
            assertNotNull(path, TestHost.app.contentResolver.openInputStream(Uri.parse(SharkManProvider.OPEN_CHARGING_ANIM_FILE + path)))
        }
    }
}
