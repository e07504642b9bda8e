/*
 * Loads the user's MallClockReChargeVo list through MallRepo, either from the server or through
 * the repository's local request. The list is published to mallSpaceLd, optionally filtered to
 * applicable items. The full list is kept in spaceList so that getInfoByUrl can resolve any asset
 * URL. Each asset URL is registered with DownloadHelper under the constant 7, which every
 * repository update here also passes. Callers register with observerSpaceLd and then call
 * requestSpaceList.
 */
package com.mivarex.sharkman.mall.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.blankj.utilcode.util.StringUtils

class MallSpaceVm(app: Application) : BaseAbsVM(app) {


    val mallSpaceLd: MutableLiveData<List<MallClockReChargeVo>> by lazy {
        MutableLiveData<List<MallClockReChargeVo>>()
    }
    val mallRepo: MallRepo by lazy {
        MallRepo()
    }

    /**
     * This is a one-shot observation. Earlier observers of this owner are cleared first, so
     * repeated calls do not stack. After the first value is delivered, every observer tied to this
     * owner is removed. LiveData replays its latest value to a new active observer, so a list
     * posted earlier arrives at once.
     */
    fun observerSpaceLd(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<MallClockReChargeVo>>
    ) {
        mallSpaceLd.removeObservers(lifecycleOwner)
        mallSpaceLd.observe(lifecycleOwner) {
            observer.onChanged(it)
            mallSpaceLd.removeObservers(lifecycleOwner)
        }
    }


    var spaceList: List<MallClockReChargeVo> = emptyList()
    fun requestSpaceList(fromServer: Boolean, applyResource: Boolean = false) {
        // Without a login token nothing is requested and mallSpaceLd gets no value, so a waiting
        // one-shot observer stays pending.
        if (StringUtils.isEmpty(PreferencesUtils.getUserLoginToken())) return
        if (fromServer) {
            mallRepo.getSpaceListFromService {
                val filterList = arrayListOf<MallClockReChargeVo>()
                it.forEach { mallClockReChargeVo ->
                    // When applying, keep only items that can be applied or whose file already exists
                    val canSetContent =
                        if (applyResource) {
                            mallClockReChargeVo.canApply() || mallClockReChargeVo.fileIsExist()
                        } else true
                    if (canSetContent) filterList.add(mallClockReChargeVo)
                }
                // spaceList keeps the full list, not filterList. For example, with applyResource
                // true and three items where one can neither apply nor has its file, observers get
                // two items, but getInfoByUrl can still find all three.
                spaceList = it

                it.forEach { mall ->
                    DownloadHelper.putTypeByUrl(
                        mall.assets,
                        7
                    )
                }
                // postValue may be called from any thread. If several values are posted before the
                // main thread runs, only the last one reaches observers.
                mallSpaceLd.postValue(filterList)
            }
        } else {
            mallRepo.requestSpaceList {
                val filterList = arrayListOf<MallClockReChargeVo>()

                it.forEach { mallClockReChargeVo ->
                    val canSetContent =
                        if (applyResource) {
                            mallClockReChargeVo.canApply() || mallClockReChargeVo.fileIsExist()
                        } else true

                    if (canSetContent) filterList.add(mallClockReChargeVo)
                }

                spaceList = it

                it.forEach { mall ->
                    DownloadHelper.putTypeByUrl(
                        mall.assets,
                        7
                    )
                }
                mallSpaceLd.postValue(filterList)
            }
        }
    }

    fun updateStatus(id: Long, status: Int) {
        mallRepo.updateStatus(id, status, 7)
    }

    fun updateLocalPath(id: Long, assetsLocalPath: String) {
        mallRepo.updateLocalPath(id, 7, assetsLocalPath)
    }

    /**
     * Returns the first item whose assets equals url by a linear search. It returns null until a
     * request has filled spaceList.
     */
    fun getInfoByUrl(url: String): MallClockReChargeVo? {
        spaceList.forEach {
            if (StringUtils.equals(url, it.assets)) {
                return it
            }
        }
        return null
    }

    fun reUnZip(
        data: List<MallClockReChargeVo>,
        callback: ((List<MallClockReChargeVo>) -> Unit)? = null
    ): kotlin.Unit {
        // An item is added only when its unzip produced a non-empty path. That item is also
        // updated in place and persisted through updateLocalPath.
        val reList = arrayListOf<MallClockReChargeVo>()
        data.forEach {
            if (it.needReUnzip()) {
                DownloadHelper.unZip(
                    DownloadHelper.getChargeZipPath(it.assets),
                    DownloadHelper.getChargeUnZipPath()
                ) { assetPath ->
                    Log.d(TAG, "unZipFinish: $assetPath")
                    Log.d(TAG, "getExcludeRootPath: ${DownloadHelper.getExcludeRootPath(assetPath)}")
                    if (!StringUtils.isEmpty(assetPath)) {
                        updateLocalPath(it.id, DownloadHelper.getExcludeRootPath(assetPath))
                        it.assetsLocalPath = DownloadHelper.getExcludeRootPath(assetPath)
                        it.resourceGetTime = System.currentTimeMillis()
                        reList.add(it)
                    }
                }
            }
        }
        // The callback gets reList as it stands when the loop ends, so it holds only items whose
        // unzip callbacks had already run by then.
        callback?.invoke(reList)
    }


    companion object {
        /**
         * These companion fields are static and shared by every instance of this class.
         */
        var viewSpaceVo: MallClockReChargeVo? = null
        var sharedViewModelStoreOwner: ViewModelStoreOwner? = null
    }

    private val TAG = "MallSpaceVm"
}
