/*
 * Manages the mall's alarm clock resource list. requestClockList loads the list from the server or
 * from MallRepo's local source, caches it in clockList, registers each asset URL with
 * DownloadHelper under type 2 and publishes the list through alarmClockLd. Status and local-path
 * updates pass the same type 2 to MallRepo. checkNeedUnZipClockResource drives extraction through
 * reUnZip, whose unzip callback finds the record by URL and then stores the extracted path and
 * adds it to the alarms database.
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
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class AlarmClockVm(app: Application) : BaseAbsVM(app) {


    val alarmClockLd: MutableLiveData<List<MallClockReChargeVo>>  by lazy {  MutableLiveData<List<MallClockReChargeVo>>() }
    val mallRepo : MallRepo by lazy { MallRepo() }
    var clockList: List<MallClockReChargeVo> = emptyList()

    /**
     * One-shot observation: observers for this owner are cleared first, and after the first value
     * arrives every observer bound to this owner is removed, including any others it had
     * registered.
     */
    fun observerAlarmClockLd(lifecycleOwner: LifecycleOwner, observer: Observer<List<MallClockReChargeVo>>){
        alarmClockLd.removeObservers(lifecycleOwner)
        alarmClockLd.observe(lifecycleOwner){
            observer.onChanged(it)
            alarmClockLd.removeObservers(lifecycleOwner)
        }
    }


    fun requestClockList(fromServer : Boolean = false,callback : ((List<MallClockReChargeVo>) -> Unit)?= null){
        // Without a login token nothing is loaded and the callback is never invoked.
        if(StringUtils.isEmpty(PreferencesUtils.getUserLoginToken())){
            return
        }
        if(fromServer){
            mallRepo.getClockListFromService {
                clockList = it
                it.forEach { data ->
                    DownloadHelper.putTypeByUrl(data.assets,2)
                }
                // The callback runs before the LiveData post, so the caller gets the list before
                // observers do.
                callback?.invoke(it)
                alarmClockLd.postValue(it)
            }
        }else{
            mallRepo.requestClockList {
                clockList = it
                it.forEach { data ->
                    DownloadHelper.putTypeByUrl(data.assets,2)
                }
                callback?.invoke(it)
                alarmClockLd.postValue(it)
            }
        }

    }

    fun updateStatus(id: Long,status : Int){
        mallRepo.updateStatus(id,status,2)
    }

    fun updateLocalPath(id: Long,assetsLocalPath : String){
        mallRepo.updateLocalPath(id,2,assetsLocalPath)
    }

    fun addDataToAlarmsDB(rootPath: String){
        LogUtils.d("addDataToAlarmsDB: rootPath: $rootPath")
        mallRepo.addDataToAlarmsDB(rootPath)
    }

    fun getInfoByUrl(url: String): MallClockReChargeVo?{
        // Falls back to the database copy when nothing is cached. If the database is also empty,
        // the query repeats on every call.
        if(clockList.isEmpty()){
            clockList = mallRepo.requestClockListForDB()
        }
        return clockList.firstOrNull {
            StringUtils.equals(url,it.assets)
        }
    }

    fun reUnZip(url: String){
        DownloadHelper.unZip(DownloadHelper.getClockZipPath(url),
            DownloadHelper.getClockUnZipPath()){
            addDataToDB(url,it)
        }
    }

    private fun addDataToDB(url: String,assetPath: String){
        LogUtils.d("addDataToDB: assetPath: $assetPath")
        val info = getInfoByUrl(url)
        // Nothing is written when the URL matches no known record.
        info?.let {
            updateLocalPath(info.id,assetPath)
            addDataToAlarmsDB(assetPath)

        }
    }

    fun checkNeedUnZipClockResource(){
        ThreadPoolUtil.execute {
            // Runs on the thread pool because it reads the database and may start several
            // extractions.
            mallRepo.requestClockListForDB().filter { it.needReUnzip() }.forEach {
                reUnZip(it.assets)
            }
        }
    }

}
