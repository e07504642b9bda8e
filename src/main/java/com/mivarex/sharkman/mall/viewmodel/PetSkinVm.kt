/*
 * Fetches the user's MallPetVo list through MallRepo and keeps it in petSkinList. Each asset URL
 * is registered with DownloadHelper under the constant 8, which every repository update here also
 * passes, and the list goes to an optional callback and to petSkinVmLd.
 * checkNeedUnZipClockResource scans the database copy on a worker thread and re-extracts the zips
 * that need it. Each finished extraction looks the item up by URL and persists its new local path.
 * addDataToPetDB separately records an asset path in PetSPManager, keyed by its last folder name.
 */
package com.mivarex.sharkman.mall.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.helper.PetSPManager
import com.mivarex.sharkman.mall.pojo.MallPetVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class PetSkinVm(app: Application) : BaseAbsVM(app) {


    val petSkinVmLd: MutableLiveData<List<MallPetVo>> by lazy {
        MutableLiveData<List<MallPetVo>>()
    }
    val mallRepo: MallRepo by lazy {
        MallRepo()
    }

    /**
     * Uses the same one-shot pattern: earlier observers of this owner are cleared, and all of them
     * are removed after the first value is delivered.
     */
    fun observerAlarmClockLd(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<MallPetVo>>
    ) {
        petSkinVmLd.removeObservers(lifecycleOwner)
        petSkinVmLd.observe(lifecycleOwner) {
            observer.onChanged(it)
            petSkinVmLd.removeObservers(lifecycleOwner)
        }
    }


    var petSkinList: List<MallPetVo> = emptyList()
    fun requestPetList(
        fromServer: Boolean = false,
        callback: ((List<MallPetVo>) -> Unit)? = null
    ) {
        if (StringUtils.isEmpty(PreferencesUtils.getUserLoginToken())) return
        if (fromServer) {
            mallRepo.getPetListFromService {
                petSkinList = it

                it.forEach { mall ->
                    DownloadHelper.putTypeByUrl(
                        mall.assets,
                        8
                    )
                }
                // The callback runs synchronously before the LiveData post is delivered. It is
                // skipped entirely when there is no login token.
                callback?.invoke(it)
                petSkinVmLd.postValue(it)
            }
        } else {
            mallRepo.requestPetList {
                petSkinList = it

                it.forEach { mall ->
                    DownloadHelper.putTypeByUrl(
                        mall.assets,
                        8
                    )
                }
                callback?.invoke(it)
                petSkinVmLd.postValue(it)
            }
        }
    }

    fun updateStatus(id: Long, status: Int) {
        mallRepo.updateStatus(id, status, 8)
    }

    fun updateLocalPath(id: Long, assetsLocalPath: String) {
        mallRepo.updateLocalPath(id, 8, assetsLocalPath)
    }

    fun getInfoByUrl(url: String): MallPetVo? {
        // An empty list triggers a synchronous database read on the caller's thread. If the
        // database is empty too, the read repeats on every call.
        if (petSkinList.isEmpty()) {
            petSkinList = mallRepo.requestPetListForDB()
        }

        petSkinList.forEach {
            if (StringUtils.equals(url, it.assets)) {
                return it
            }
        }
        return null
    }

    fun reUnZip(url: String): kotlin.Unit {
        DownloadHelper.unZip(
            DownloadHelper.getPetZipPath(url),
            DownloadHelper.getPetUnZipPath()
        ) { assetPath ->
            addDataToDB(
                url,
                assetPath

            )
        }
    }

    private fun addDataToDB(assetsUrl: String, assetPath: String) {
        LogUtils.d("addDataToDB: assetPath: $assetPath")
        // Nothing is stored when no item matches assetsUrl.
        getInfoByUrl(assetsUrl)?.let { updateLocalPath(it.id, assetPath) }
    }

    fun checkNeedUnZipClockResource() {
        // The scan runs on the pool, so each reUnZip is started off the calling thread.
        // petSkinList itself is not refreshed here.
        ThreadPoolUtil.execute {
            val results = mallRepo.requestPetListForDB()
            val needReUnZipList: ArrayList<MallPetVo> = arrayListOf()
            results.forEach {
                if (it.needReUnzip()) needReUnZipList.add(it)
            }
            needReUnZipList.forEach {
                reUnZip(it.assets)
            }
        }
    }

    val mPetSPManager by lazy {
        PetSPManager(app)
    }

    // Returns the last non-empty segment of the path
    private fun getLastFolderName(path: String): String? {
        // find returns the first match. For "a/b/pet2/" only "pet2" is followed by a final slash
        // segment, so the result is "pet2". For "a/b/pet2", "b" is followed by "/pet2" and then
        // the end, so "b" matches first.
        val r = "[^/]+(?=/[^/]*$|$)".toRegex()

        return r.find(path)?.value

    }

    fun addDataToPetDB(assetPath: String) {
        LogUtils.d("addDataToPetDB", "assetPath：$assetPath")
        // The appended slash makes the regex return the last segment. If assetPath already ends in
        // a slash, the result is null and the fallback key is used.
        val lastFolder = getLastFolderName("$assetPath/")
        LogUtils.d("addDataToPetDB", "lastFolder：$lastFolder")
        mPetSPManager.put(lastFolder ?: "pet1001", assetPath)

    }

}
