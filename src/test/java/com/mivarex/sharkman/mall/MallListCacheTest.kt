/*
 * Counts the logged list requests around two calls to MallRepo.requestSkinList, which answers
 * through a callback that skins() polls for. Only the first call may add a list request.
 */
package com.mivarex.sharkman.mall

import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The skin list is fetched once; while the server's versions match the cached rows, only the version is asked.
@RunWith(RobolectricTestRunner::class)
class MallListCacheTest {
    private fun skins(): List<Long> {
        var got: List<MallSkinVo>? = null
        MallRepo().requestSkinList { got = it }
        TestHost.waitFor { got != null }
        return got!!.map { it.id }
    }

    /**
     * Each full list download is logged under this path prefix, so counting the matching lines
     * counts the downloads.
     */
    private fun listCalls() = TestHost.logs.count { it.startsWith("/ssj/resource/list/v2") }

    @Test
    fun versionCheckReusesTheCachedList() {
        TestHost.unlockUser()
        TestHost.login("13900000054")
        // Taken as a baseline, so requests logged earlier in the process do not affect the count.
        val before = listCalls()
        val first = skins()
        assertEquals(before + 1, listCalls())
        assertEquals(listOf(1L, 2L, 3L), first.sorted())
        // The second call yields the same ids in the same order while the list count stays one
        // above the baseline.
        assertEquals(first, skins())
        assertEquals(before + 1, listCalls())
    }
}
