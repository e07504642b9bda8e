/*
 * Loads the mall skin list through MallRepo, either from the server or locally, and tags each
 * asset URL in DownloadHelper. It then splits the list into plain skins, published through
 * mallSkinLd, and bound skins, kept in mallSkinBindLd with an id map. The UI swaps a displayed
 * entry for its bound partner with isHasBindSkin and looks skins up by id or asset URL in
 * mallSkinList. After a download, the skin's archive is unzipped on a worker thread and loaded
 * into Unity. On success the stored record, the caller and the alarm motion are updated.
 * requestSkinList must have filled mallSkinList before the lookup methods can find anything.
 */
package com.mivarex.sharkman.mall.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.manager.UnityWallpaperManager
import com.blankj.utilcode.util.StringUtils

class MallSkinVm(app: Application) : BaseAbsVM(app) {

    private val TAG = "MallSkinVm"

    //酷爆炫皮肤数据
    val mallSkinLd by lazy {
        MutableLiveData<ArrayList<MallSkinVo>>()
    }

    //  酷炫皮肤绑定关系条目数据
    var mallSkinBindLd: ArrayList<MallSkinVo> = arrayListOf()
    //  key 是绑定的id， value 是被绑定的id
    var mallnBindMap: HashMap<Long, Long> = hashMapOf()

    /**
     * The full, unsplit list from the last load, bound entries included; every lookup method
     * searches this list rather than mallSkinLd.
     */
    var mallSkinList: List<MallSkinVo> = emptyList()

    val mallRepo by lazy {
        MallRepo()
    }
    val mUpManager by lazy {
        UnityPlayerManager.instance
    }

    fun observerMallSkinLd(lifecycleOwner: LifecycleOwner, observer: Observer<List<MallSkinVo>>) {
        // removeObservers drops all of this owner's observers first, so calling this again for the
        // same owner does not stack duplicate deliveries.
        mallSkinLd.removeObservers(lifecycleOwner)
        mallSkinLd.observe(lifecycleOwner, {
            observer.onChanged(it)
        })
    }


    fun requestSkinList(fromServer: Boolean) {
        // With no login token nothing is requested, so the LiveData and lists keep their previous
        // contents.
        if (StringUtils.isEmpty(PreferencesUtils.getUserLoginToken())) return
        if (fromServer) {
            mallRepo.getSkinListFromService {
                mallSkinList = it

                // Each asset URL is registered with DownloadHelper under type value 1 before the
                // list is split.
                it.forEach { vo ->
                    DownloadHelper.putTypeByUrl(vo.asset, 1)
                }

                checkSkinData(it)
            }
        } else {
            mallRepo.requestSkinList {
                mallSkinList = it

                it.forEach { vo ->
                    DownloadHelper.putTypeByUrl(vo.asset, 1)
                }

                checkSkinData(it)
            }
        }


    }

    private fun checkSkinData(mlist: List<MallSkinVo>) {
        // A new list object and a cleared map are used so bindings from an earlier load never
        // linger.
        mallSkinBindLd = arrayListOf()
        mallnBindMap.clear()
        if (mlist.isNotEmpty()) {
            val vmList = arrayListOf<MallSkinVo>()
            for (vo in mlist) {
                //绑定关系处理
                if (vo.bindId > 0) {
                    // Example: a skin with id 7 and bindId 3 stores map[7] = 3 and is held back
                    // from display; entries with bindId 0 or less go to vmList.
                    mallnBindMap[vo.id] = vo.bindId
                    mallSkinBindLd.add(vo)
                } else {
                    //非绑定正常处理
                    vmList.add(vo)
                }
            }
            // postValue can be called from any thread, and the main thread delivers the value
            // later.
            mallSkinLd.postValue(vmList)
        } else {
            mallSkinLd.postValue(arrayListOf())
        }

    }

    fun isBindSkin(mall: MallSkinVo): Boolean {
        // With map {7 to 3}, skin 3 is true because its id is a map value, and skin 7 is true
        // because its bindId is positive.
        return mallnBindMap.containsValue(mall.id) || mall.bindId > 0
    }

    /**
     * 是否需要转换皮肤资源下载状态信息
     */
    fun isNeedConventResSkin(mall: MallSkinVo): Boolean {
        // Looks up the skin this one binds to; statuses -1 to 2 give false, any other status gives
        // true, and no match gives false.
        if (mall.bindId > 0) {
            for (vo in mallSkinList) {
                if (mall.bindId == vo.id) {
                    return when (vo.getMallSkinStatusBtnStatus()) {
                        //非正常状态 不转换预览
                        -1, 0, 1, 2 -> {
                            false
                        }
                        else -> {
                            true
                        }
                    }
                }
            }
        }
        return false
    }

    fun getResMallSkinVo(bindId: Long): MallSkinVo? {
        if (bindId > 0) {
            for (vo in mallSkinList) {
                if (bindId == vo.id) {
                    return vo
                }
            }
        }
        return null
    }

    /**
     * When isShowBind is true, the bound entry whose bindId equals mall.id replaces position
     * index. Otherwise the skin that mall binds to is put back. Either way the first match is
     * returned, or mall itself if none matches. setValue must run on the main thread, and an
     * out-of-range index throws from set.
     */
    @Synchronized
    fun isHasBindSkin(mall: MallSkinVo, index: Int, isShowBind: Boolean): MallSkinVo {
        if (isShowBind) {
            val mUpdateList = mallSkinLd.value?.toMutableList()
            mallSkinBindLd.forEach { vo ->
                if (vo.bindId == mall.id) {
                    mUpdateList?.set(index, vo)
                    mallSkinLd.value = mUpdateList as ArrayList<MallSkinVo>?
                    return vo
                }
            }
        } else {
            val mUpdateList = mallSkinLd.value?.toMutableList()
            mallSkinList.forEach { vo ->
                if (mall.bindId == vo.id) {
                    mUpdateList?.set(index, vo)
                    mallSkinLd.value = mUpdateList as ArrayList<MallSkinVo>?
                    return vo
                }
            }
        }
        return mall
    }

    fun updateSkinData(id: Long, avatarCode: String, unZipPath: String) {
        mallRepo.updateSkinData(id, avatarCode, unZipPath)
    }


    fun updateStatus(id: Long, status: Int) {
        // The repo receives a fixed third argument of 1 alongside the id and status.
        mallRepo.updateStatus(id, status, 1)
    }

    /**
     * 根据资源id获取资源数据实体
     */
    fun getDataByResourceId(
        resourceId: Long,
        resourceType: Int,
        callback: (entity: ResourceEntity?) -> Unit
    ) {
        mallRepo.getDataByResourceId(resourceId, resourceType, callback)
    }


    fun restartKBN() {
        Log.d(TAG, "UnityWallpaperManager.instance.isRun():" + UnityWallpaperManager.instance.isRun)
        // The temp clean flag is saved before the running wallpaper is closed; nothing happens
        // when it is not running.
        if (UnityWallpaperManager.instance.isRun) {
            PreferencesUtils.setWallpaperTempCleanFlag(true)
            UnityWallpaperManager.instance.closeWallpaper()
        }
    }

    /**
     * 找到对应url 的皮肤数据
     */
    fun getInfoByUrl(url: String): MallSkinVo? {

        for (vo in mallSkinList) {
            // Returns the first skin whose asset exactly equals url; StringUtils.equals tolerates
            // null on either side.
            if (StringUtils.equals(url, vo.asset)) {
                return vo
            }
        }
        return null
    }

    /**
     * 下载成功后，进行unity 加载资源
     */
    fun downloadSuccessAndReUnZip(url: String, callback: (vo: MallSkinVo, avatarCode: String, unZipPath: String) -> Unit) {
        // The database read and the unzip start on a pool thread, not the caller's.
        ThreadPoolUtil.execute {
            val list = mallRepo.requestSkinListForDB()
            for (vo in list) {
                // Only the first matching record is processed, because of the break below.
                if (vo.isEqualsUrl(url)) {
                    DownloadHelper.unZip(
                        DownloadHelper.getUnityResourcePath("${vo.asset}"),
                        DownloadHelper.getUnityUnZipDir()
                    ) { unZipPath ->
                        mUpManager.resourceUpdate(unZipPath) { isLoadSuccess, avatarCode ->
                            if (isLoadSuccess) {
                                // Runs only when Unity reports a successful load; a failure
                                // reports nothing. The order is: store avatarCode and path, notify
                                // the caller, then update the alarm motion.
                                updateSkinData(vo.id, avatarCode, unZipPath)
                                callback(vo, avatarCode, unZipPath)
                                updateSystemAlarmMotion(unZipPath)
                            }
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * 更新系统闹铃动作
     */
    fun updateSystemAlarmMotion(path: String) {
        ioCoroutine {
            mallRepo.updateMotion(path)
        }
    }

    /**
     * 检测是否需要处理unity资源
     */
    fun checkNeedUnZipSkinResource(callback: (vo: MallSkinVo, avatarCode: String, unZipPath: String) -> Unit) {
        ThreadPoolUtil.execute {
            // Each skin needing an unzip starts its own downloadSuccessAndReUnZip task, which
            // rereads the database. The callback therefore fires once per skin that loads
            // successfully.
            val list = mallRepo.requestSkinListForDB().filter { it.needUnZip() }
            for (skin in list) {
                downloadSuccessAndReUnZip("${skin.asset}") { vo, avatarCode, unZipPath ->
                    callback(vo, avatarCode, unZipPath)
                }
            }
        }
    }
}
