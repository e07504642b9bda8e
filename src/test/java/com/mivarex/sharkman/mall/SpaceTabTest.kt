/*
 * Follows a space item from the mall's space tab into the preview and its download. The fullscreen
 * button only records a started intent. The test takes that intent, checks its fragment name, and
 * builds a second UnityCommonHostActivity from it. The preview must carry the same item 31. Its
 * status button queues the download, runDownloadService runs it, and the stored path is polled off
 * the main thread.
 */
package com.mivarex.sharkman.mall

import android.content.Intent
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.helper.download.offMain
import com.mivarex.sharkman.helper.download.runDownloadService
import com.mivarex.sharkman.mall.view.fragment.SharkSpaceFragment
import com.mivarex.sharkman.mall.view.fragment.SpacePreviewFragment
import com.mivarex.sharkman.space.SpaceDefine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// The space tab's full-screen button opens the space preview (scene 10007) on the same space; downloading it there stores its path.
@RunWith(RobolectricTestRunner::class)
class SpaceTabTest {
    @Test
    fun previewShowsAndDownloadsTheSpace() {
        val mall = openMall(tab = "space", aid = 31)
        val space = mall.tab<SharkSpaceFragment> { it.mDbHost.mallSpaceVo?.id == 31L }
        space.mDbHost.ivViewFullscreen.performClick()
        var intent: Intent? = null
        // The start is not read in one step, so the started intent is polled until it appears.
        TestHost.waitFor { intent = shadowOf(mall.requireActivity()).nextStartedActivity; intent != null }
        assertEquals("SpacePreviewFragment", intent!!.getStringExtra("trans_flag_1"))
        val host = Robolectric.buildActivity(UnityCommonHostActivity::class.java, intent).setup().get()
        var preview: SpacePreviewFragment? = null
        TestHost.waitFor { preview = host.supportFragmentManager.fragments.firstOrNull { it is SpacePreviewFragment } as? SpacePreviewFragment; preview?.view != null }
        // Checks that the intent carried the item itself, not just the fragment name.
        assertEquals(31L, preview!!.mDbHost.mallSpaceVo?.id)
        preview!!.mDbHost.btnStatus.performClick()
        runDownloadService()
        // Resource 31 with type 7. The stored path is relative, and the file check below resolves
        // it under the files directory of DIRECT_BOOT_CTX.
        TestHost.waitFor { offMain { BsMallDB.getInstance().resourceDao().queryByResourceId(31, 7)?.assetsLocalPath } == "sharkspace/space31" }
        // The image that the own-space preview and Unity's srcPath name is there.
        assertTrue(File(JunkUtil.DIRECT_BOOT_CTX.filesDir, SpaceDefine.pathToImageFile("sharkspace/space31")).isFile)
    }
}
