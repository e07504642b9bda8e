/*
 * Manages the mall's recharge resource list. requestChargeList loads the list from the server or
 * from MallRepo's local source, keeps the full list in rechargeList, registers each asset URL with
 * DownloadHelper under type 3 and publishes a possibly filtered list through mallChargeLd. Status
 * and local-path updates pass the same type 3 to MallRepo. reUnZip extracts archives for items
 * that need it and records the extracted path on both the database row and the in-memory item.
 */
package com.mivarex.sharkman.mall.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class MallChargeVm(app: Application) : BaseAbsVM(app) {


    val mallChargeLd: MutableLiveData<List<MallClockReChargeVo>>  by lazy {  MutableLiveData<List<MallClockReChargeVo>>() }
    val mallRepo : MallRepo by lazy { MallRepo() }
    var rechargeList: List<MallClockReChargeVo> = emptyList()
    private val TAG = "MallChargeVm"

    /**
     * Delivers only the first value to this observer, then detaches every observer bound to
     * lifecycleOwner.
     */
    fun observerChargeLd(lifecycleOwner: LifecycleOwner, observer: Observer<List<MallClockReChargeVo>>){
        mallChargeLd.removeObservers(lifecycleOwner)
        mallChargeLd.observe(lifecycleOwner){
            observer.onChanged(it)
            mallChargeLd.removeObservers(lifecycleOwner)
        }
    }


    fun requestChargeList(fromServer : Boolean,applyResource : Boolean = false){
        LogUtils.d("requestChargeList fromServer:$fromServer" + " applyResource:$applyResource")
        if(StringUtils.isEmpty(PreferencesUtils.getUserLoginToken())){
            return
        }
        if(fromServer){
            mallRepo.getRechargeListFromService {
                // When applying, drop items that can't be applied and have no local file
                val result = it.filter {data ->
                    !(applyResource && !data.canApply() && !data.fileIsExist())
                }
                // The unfiltered list is kept so that getInfoByUrl can still find items hidden
                // from the LiveData.
                rechargeList = it
                it.forEach { data ->
                    DownloadHelper.putTypeByUrl(data.assets,3)
                }
                mallChargeLd.postValue(result)
            }
        }else{
            mallRepo.requestChargeList {
                // Example: with applyResource true, an item where canApply() and fileIsExist() are
                // both false is dropped, but the same item with its file present is kept. With
                // applyResource false, nothing is dropped.
                val result = it.filter {data ->
                    !(applyResource && !data.canApply() && !data.fileIsExist())
                }
                rechargeList = it
                it.forEach { data ->
                    DownloadHelper.putTypeByUrl(data.assets,3)
                }
                mallChargeLd.postValue(result)
            }
        }

    }

    fun updateStatus(id: Long,status : Int){
        mallRepo.updateStatus(id,status,3)
    }

    fun updateLocalPath(id: Long,assetsLocalPath : String){
        mallRepo.updateLocalPath(id,3,assetsLocalPath)
    }


    /**
     * Searches only the in-memory list, so it returns null until a requestChargeList callback has
     * stored results.
     */
    fun getInfoByUrl(url: String): MallClockReChargeVo?{
        return rechargeList.firstOrNull {
          StringUtils.equals(url,it.assets)
        }
    }


    /**
     * Only items whose unzip callback reports a non-empty path are collected into result and
     * passed to the callback.
     */
    fun reUnZip(data: List<MallClockReChargeVo>,callback : ((List<MallClockReChargeVo>) -> Unit)?=null){
        val result = ArrayList<MallClockReChargeVo>()
        data.filter { it.needReUnzip() }.forEach {vo ->
            DownloadHelper.unZip(DownloadHelper.getChargeZipPath(vo.assets),
                DownloadHelper.getChargeUnZipPath()){
                Log.d(TAG, "unZipFinish: $it")
                Log.d(TAG, "getExcludeRootPath: ${DownloadHelper.getExcludeRootPath(it)}")
                if(!StringUtils.isEmpty(it)){
                    // Stores the path with the root prefix removed by getExcludeRootPath, and sets
                    // resourceGetTime on the item to the current time.
                    updateLocalPath(vo.id,DownloadHelper.getExcludeRootPath(it))
                    vo.assetsLocalPath = DownloadHelper.getExcludeRootPath(it)
                    vo.resourceGetTime = System.currentTimeMillis()
                    result.add(vo)
                }
            }
        }
        callback?.let {
            callback(result)
        }
    }

}
