/*
 * Loads the user's space records from the database on an IO coroutine and publishes a display list
 * through LiveData, with a synthetic default-background entry always first. The record whose local
 * path matches the stored space file is flagged as in use and placed right after that entry; if
 * none matches, the default entry carries the flags. The unfiltered query result is kept for URL
 * lookups. After publishing, records that need it are unzipped again and have their stored local
 * path rewritten.
 */
package com.mivarex.sharkman.space

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.blankj.utilcode.util.StringUtils

class OwnSpaceVm(
    app: Application
) : BaseAbsVM(app) {

    val mallSpaceLd: MutableLiveData<List<MallClockReChargeVo>> by lazy { MutableLiveData<List<MallClockReChargeVo>>() }
    val mallRepo: MallRepo by lazy { MallRepo() }

    /**
     * Holds the unfiltered database result rather than the displayed list, and stays empty until
     * the first load finishes.
     */
    var spaceList: List<MallClockReChargeVo> = listOf()

    private val TAG = "OwnSpaceVm"


    fun observerSpaceLd(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<MallClockReChargeVo>>
    ) {
        // Observers already registered for the same owner are removed first, so calling this
        // repeatedly does not stack duplicate callbacks.
        mallSpaceLd.removeObservers(lifecycleOwner)
        mallSpaceLd.observe(lifecycleOwner) { t -> observer.onChanged(t) }
    }

    fun requestSpaceList() {
        Log.i(TAG, "request space list")
        ioCoroutine {
            val list = mallRepo.requestSpaceListForDB()
            // A record is shown only if it can be applied or its file exists; all other records
            // are left out of the display list.
            val vaildData = list.filter { it.canApply() || it.fileIsExist() }
            var isUsingSpace: Boolean = false
            val newList: MutableList<MallClockReChargeVo> = mutableListOf()
            val spaceFile = PreferencesUtils.spSharkSpaceFile()
            for (data in vaildData) {
                // Only the first record with a matching path is promoted. Because bg is inserted
                // at 0 afterwards, a match at B in [A, B, C] ends as [bg, B, A, C].
                if (!isUsingSpace && TextUtils.equals(data.assetsLocalPath, spaceFile)) {
                    isUsingSpace = true
                    data.isSelected = true
                    data.inUsing = true
                    newList.add(0, data)
                } else {
                    newList.add(data)
                }
            }
            // The event reports ids in display order without the default entry, for example
            // "12,7,9".
            BSEventHelper.sceneList(newList.map { it.id }.joinToString(","))

            val bg = MallClockReChargeVo()
            bg.id = -1
            bg.isDefaultBg = true
            // The default entry is in use when no record matched or no space file is stored.
            if (!isUsingSpace || TextUtils.isEmpty(spaceFile)) {
                bg.isSelected = true
                bg.inUsing = true
            }
            newList.add(0, bg)
            Log.i(TAG, "loaded list size " + newList.size)
            // The flags set above mutate these same objects, so spaceList also sees isSelected and
            // inUsing.
            spaceList = list

            // postValue is used because this code runs off the main thread.
            mallSpaceLd.postValue(newList)

            // Runs after posting, so the list appears before any unzip work starts.
            reUnZip(list)

        }
    }

    private fun updateLocalPath(remoteId: Long, localPath: String) {
        mallRepo.updateLocalPath(remoteId, 7, localPath)
    }

    /**
     * A linear scan that returns the first record whose assets URL equals url, or null. It also
     * finds records that were filtered out of the display.
     */
    fun getInfoByUrl(url: String): MallClockReChargeVo? {
        for (item in spaceList) {
            if (StringUtils.equals(url, item.assets)) {
                return item
            }
        }
        return null
    }

    private fun reUnZip(data: List<MallClockReChargeVo>) {
        val datas = mutableListOf<MallClockReChargeVo>()
        data.forEach {
            if (it.needReUnzip()) {
                // The zip location is derived from the record's assets URL, and every record is
                // unzipped into the same target folder.
                val zipPath = DownloadHelper.getSharkSpaceZipPath(it.assets)
                val unZipPath = DownloadHelper.getSharkSpaceUnZipPath()
                DownloadHelper.unZip(zipPath, unZipPath) { unzipPath ->
                    Log.d(TAG, "unZipFinish: $unzipPath")
                    val warpUnZipPath = DownloadHelper.getExcludeRootPath(unzipPath)
                    Log.d(TAG, "getExcludeRootPath: $warpUnZipPath")
                    // An empty path from the callback is treated as failure and leaves the record
                    // unchanged. On success the database and the in-memory object are both
                    // updated, but no new list is posted.
                    if (!StringUtils.isEmpty(unzipPath)) {
                        updateLocalPath(it.id, warpUnZipPath)
                        it.assetsLocalPath = warpUnZipPath
                        it.resourceGetTime = System.currentTimeMillis()
                        datas.add(it)
                    }
                }
            }
        }
    }

}
