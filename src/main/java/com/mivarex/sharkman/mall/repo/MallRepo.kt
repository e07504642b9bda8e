/*
 * Serves mall resource lists for resource types 1, 2, 3, 7 and 8 from a shared local resource
 * table, and refreshes that table from the mall service only when the server's version data no
 * longer matches what is stored. Each requestXxxList call asks getVersion for its type. It then
 * compares the row count and the per-resource versions against the DAO. Next it either maps the
 * cached rows to view objects, or fetches the full list, upserts every entry and maps the table
 * again. Lists reach the caller's callback through a coroutine launched on Dispatchers.Main. The
 * remaining methods seed built-in default rows, write single-field updates on a thread pool, and
 * load alarm animation, audio and motion rows from JSON config files inside unzipped resource
 * folders.
 */
package com.mivarex.sharkman.mall.repo

import android.text.TextUtils
import android.util.Log
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.AlarmAnimationDao
import com.mivarex.sharkman.datasource.database.dao.AlarmAudioDao
import com.mivarex.sharkman.datasource.database.dao.ResourceDao
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.protocol.CurrencyInfo
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.VersionInfoDto
import com.mivarex.sharkman.datasource.protocol.VideoInfo
import com.mivarex.sharkman.entity.AlarmMotionDo
import com.mivarex.sharkman.entity.AlarmsUseDo
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.CurrencyInfoVo
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.pojo.MallPetVo
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MallRepo {
    /**
     * Created on first access from BsMallService.getInstance(). Every network request in this
     * class, including version checks, list fetches, coupons, exchanges and task reports, goes
     * through this one instance.
     */
    private val mBsMallServer: BsMallService by lazy {
        loadBsMallServer()
    }
    internal val tag = "MallRepo"
    /**
     * Source of currency names and icons. Each *ForDB mapper resolves currency ids through it, so
     * currencies it does not know come out with null name and icon.
     */
    internal val mGlobalVM: GlobalVM by lazy {
        loadGlobalVM()
    }
    /**
     * One DAO serves every resource type. The type code is passed on each query, count and delete,
     * so the same table holds skins, clocks, charge animations, spaces and pets side by side. It
     * is internal so the unzip completion lambdas can write through it.
     */
    internal val mResponseDao: ResourceDao by lazy {
        loadResponseDao()
    }
    /**
     * Alarm animation rows from the separate alarm database, written by the default-skin seed,
     * addAlarmsUseFileData and addAnimationToDB.
     */
    private val mAlarmAnimationDao: AlarmAnimationDao by lazy {
        loadAlarmAnimationDao()
    }

    /**
     * Audio rows for alarm animations. Only addAlarmsUseFileData inserts through it.
     */
    private val mAlarmAudioDao: AlarmAudioDao by lazy {
        loadAlarmAudioDao()
    }

    /**
     * Appended to an unzip root by addDataToAlarmsDB, so a root of "/u" reads "/u/alarm.conf".
     */
    private val ALARM_CLOCK_LOCAL_CONFIG_FILE_NAME = "/alarm.conf"
    /**
     * Resolves to "/android/motion/motion.conf". updateMotion appends it directly to its rootPath,
     * so the archive must have been unzipped with that android/motion layout.
     */
    private val ALARM_MOTION_CONFIG_FILE_NAME = "${ZIP_ANDROID_RESOURCE_DIR}/motion/motion.conf"

    /**
     * The loadXxx helpers exist only to feed the lazy delegates above; each is called at most once
     * per MallRepo instance.
     */
    private fun loadBsMallServer(): BsMallService {
        val service = BsMallService.getInstance()
        return service
    }

    private fun loadGlobalVM(): GlobalVM {
        val globalVM = GlobalVM.getInstance()
        return globalVM
    }

    private fun loadResponseDao(): ResourceDao {
        return BsMallDB.getInstance().resourceDao()
    }

    private fun loadAlarmAnimationDao(): AlarmAnimationDao {
        return AlarmDatabase.getInstance().getAlarmAnimationDao()
    }

    private fun loadAlarmAudioDao(): AlarmAudioDao {
        return AlarmDatabase.getInstance().getAlarmAudioDao()
    }

    companion object {
        /**
         * Values written into ResourceEntity.status through updateStatus. The numbering skips 2.
         */
        const val STATUS_LOCK = 0 //未解锁
        const val STATUS_UNLOCK = 1 //已解锁
        const val STATUS_ACTIVITY_EXPRIED_LOCK = 3 //活动过期（未解锁）
        const val STATUS_ACTIVITY_EXPRIED_UNLOCK = 4 //活动过期（已解锁）

        /**
         * Folder inside an unzipped resource archive that holds the Android-side files. The skin
         * apply images and the motion config are both resolved under it.
         */
        val ZIP_ANDROID_RESOURCE_DIR ="/android"
        /**
         * Relative to an unzip root. updateSkinData prefixes the root, so "/u" becomes
         * "/u/android/apply_image_0.png".
         */
        val SKIN_APPLY_IMAGE_0_PATH =ZIP_ANDROID_RESOURCE_DIR+"/apply_image_0.png"
        val SKIN_APPLY_IMAGE_1_PATH =ZIP_ANDROID_RESOURCE_DIR+"/apply_image_1.png"

    }

    /**
     * Reads all type-1 rows synchronously on the caller's thread and maps each into a MallSkinVo.
     * The refresh paths call it from their network or version callbacks, then post only the
     * finished list to the main dispatcher.
     */
    fun requestSkinListForDB(): MutableList<MallSkinVo> {
        val mallSkinVoList = mutableListOf<MallSkinVo>()
        val skinList = mResponseDao.requestList(1)
        for(item in skinList) {
            val mallSkinVoTmp = item.convertSkin(MallSkinVo())
            // The primary price's currency is looked up by id. If the global view model has no
            // match, both name and icon stay null and the row is still added.
            val currencyInfoData = mGlobalVM.getCurrencyInfoById(mallSkinVoTmp.currencyId)
            mallSkinVoTmp.currencyName = currencyInfoData?.name
            mallSkinVoTmp.currencyIcon = currencyInfoData?.icon

            val currencyList = item.currencyList
            // Alternative prices are rebuilt only when the stored list has entries. Otherwise
            // currencyInfoVoList keeps whatever convertSkin put there.
            if(!currencyList.isNullOrEmpty()){
                val tmpList = arrayListOf<CurrencyInfoVo>()
                currencyList?.forEach {
                    val currencyInfoData = mGlobalVM.getCurrencyInfoById(it.currencyId)
                    val vo = CurrencyInfoVo()
                    // A currency missing from the global table becomes -1 here, while count and
                    // discount still come from the stored entry. For example, stored currencyId 5
                    // with no match gives id -1, null name and icon, and the stored currencyValue.
                    vo.currencyId = currencyInfoData?.currencyId ?: -1
                    vo.currencyName = currencyInfoData?.name
                    vo.currencyIcon = currencyInfoData?.icon
                    vo.currencyCount = it.currencyValue
                    vo.discountCount = it.discountCount
                    tmpList.add(vo)
                }
                mallSkinVoTmp.currencyInfoVoList = tmpList
            }
            mallSkinVoList.add(mallSkinVoTmp)
        }
        // Logs the whole mapped list, including every element's toString.
        Log.d(tag,"mallSkinVoList: "+mallSkinVoList)
        return mallSkinVoList
    }

    /**
     * Same mapping as requestSkinListForDB for the type-2 rows, using convertMallClockReCharge
     * into MallClockReChargeVo.
     */
    fun requestClockListForDB(): MutableList<MallClockReChargeVo> {
        val mallClockVoList = mutableListOf<MallClockReChargeVo>()
        val clockList = mResponseDao.requestList(2)
        for(item in clockList) {
            val mallVoTmp = item.convertMallClockReCharge(MallClockReChargeVo())
            val currencyInfoData = mGlobalVM.getCurrencyInfoById(mallVoTmp.currencyId)
            mallVoTmp.currencyName = currencyInfoData?.name
            mallVoTmp.currencyIcon = currencyInfoData?.icon

            val currencyList = item.currencyList
            if(!currencyList.isNullOrEmpty()){
                val tmpList = arrayListOf<CurrencyInfoVo>()
                currencyList?.forEach {
                    val currencyInfoData = mGlobalVM.getCurrencyInfoById(it.currencyId)
                    val vo = CurrencyInfoVo()
                    vo.currencyId = currencyInfoData?.currencyId ?: -1
                    vo.currencyName = currencyInfoData?.name
                    vo.currencyIcon = currencyInfoData?.icon
                    vo.currencyCount = it.currencyValue
                    vo.discountCount = it.discountCount
                    tmpList.add(vo)
                }
                mallVoTmp.currencyInfoVoList = tmpList

            }
            mallClockVoList.add(mallVoTmp)
        }
        return mallClockVoList
    }

    /**
     * Same mapping for the type-8 rows, converted with convertMallPet into MallPetVo.
     */
    fun requestPetListForDB(): MutableList<MallPetVo> {
        val mallPetVoList = mutableListOf<MallPetVo>()
        val spaceList = mResponseDao.requestList(8)
        for(item in spaceList) {
            // Logged once per stored pet row.
            LogUtils.d("staticsssss: ","requestPetListForDB")
            val mallVoTmp = item.convertMallPet(MallPetVo())
            val currencyInfoData = mGlobalVM.getCurrencyInfoById(mallVoTmp.currencyId)
            mallVoTmp.currencyName = currencyInfoData?.name
            mallVoTmp.currencyIcon = currencyInfoData?.icon

            val currencyList = item.currencyList
            if(!currencyList.isNullOrEmpty()){
                val tmpList = arrayListOf<CurrencyInfoVo>()
                currencyList?.forEach {
                    val currencyInfoData = mGlobalVM.getCurrencyInfoById(it.currencyId)
                    val vo = CurrencyInfoVo()
                    vo.currencyId = currencyInfoData?.currencyId ?: -1
                    vo.currencyName = currencyInfoData?.name
                    vo.currencyIcon = currencyInfoData?.icon
                    vo.currencyCount = it.currencyValue
                    vo.discountCount = it.discountCount
                    tmpList.add(vo)
                }
                mallVoTmp.currencyInfoVoList = tmpList

            }
            mallPetVoList.add(mallVoTmp)
        }
        return mallPetVoList
    }

    /**
     * Type-3 rows share MallClockReChargeVo and convertMallClockReCharge with the type-2 list.
     * Only the type code passed to requestList differs.
     */
    fun requestChargeListForDB(): MutableList<MallClockReChargeVo> {
        val mallClockVoList = mutableListOf<MallClockReChargeVo>()
        val clockList = mResponseDao.requestList(3)
        for(item in clockList) {
            val mallVoTmp = item.convertMallClockReCharge(MallClockReChargeVo())
            val currencyInfoData = mGlobalVM.getCurrencyInfoById(mallVoTmp.currencyId)
            mallVoTmp.currencyName = currencyInfoData?.name
            mallVoTmp.currencyIcon = currencyInfoData?.icon

            val currencyList = item.currencyList
            if(!currencyList.isNullOrEmpty()){
                val tmpList = arrayListOf<CurrencyInfoVo>()
                currencyList?.forEach {
                    val currencyInfoData = mGlobalVM.getCurrencyInfoById(it.currencyId)
                    val vo = CurrencyInfoVo()
                    vo.currencyId = currencyInfoData?.currencyId ?: -1
                    vo.currencyName = currencyInfoData?.name
                    vo.currencyIcon = currencyInfoData?.icon
                    vo.currencyCount = it.currencyValue
                    vo.discountCount = it.discountCount
                    tmpList.add(vo)
                }
                mallVoTmp.currencyInfoVoList = tmpList

            }
            mallClockVoList.add(mallVoTmp)
        }
        return mallClockVoList
    }

    /**
     * Type-7 rows are also mapped into MallClockReChargeVo with the same currency resolution as
     * the clock and charge lists.
     */
    fun requestSpaceListForDB(): MutableList<MallClockReChargeVo> {
        val mallSpaceVoList = mutableListOf<MallClockReChargeVo>()
        val spaceList = mResponseDao.requestList(7)
        for(item in spaceList) {
            val mallVoTmp = item.convertMallClockReCharge(MallClockReChargeVo())
            val currencyInfoData = mGlobalVM.getCurrencyInfoById(mallVoTmp.currencyId)
            mallVoTmp.currencyName = currencyInfoData?.name
            mallVoTmp.currencyIcon = currencyInfoData?.icon

            val currencyList = item.currencyList
            if(!currencyList.isNullOrEmpty()){
                val tmpList = arrayListOf<CurrencyInfoVo>()
                currencyList?.forEach {
                    val currencyInfoData = mGlobalVM.getCurrencyInfoById(it.currencyId)
                    val vo = CurrencyInfoVo()
                    vo.currencyId = currencyInfoData?.currencyId ?: -1
                    vo.currencyName = currencyInfoData?.name
                    vo.currencyIcon = currencyInfoData?.icon
                    vo.currencyCount = it.currencyValue
                    vo.discountCount = it.discountCount
                    tmpList.add(vo)
                }
                mallVoTmp.currencyInfoVoList = tmpList

            }
            mallSpaceVoList.add(mallVoTmp)
        }
        return mallSpaceVoList
    }

    /**
     * Decides between cache and network for type 1. A refresh is needed when the server list is
     * null, when its size differs from the local row count, or when any resource's stored version
     * differs. For example, server entries (id 7, v2) and (id 9, v1) against local rows 7 v2 and 9
     * v1 serve the cache; a local row 9 at v0 triggers getSkinListFromService.
     */
    fun requestSkinList(
        onGetDataCallback: OnGetDataCallback<MallSkinVo>
    ) {
        getVersion(1) { isSuccess, versionInfo ->
            if (isSuccess) {
                var isUpdate = false
                val versionList = versionInfo?.versionList
                // Equal counts are not enough, so each id is then checked. The loop stops at the
                // first mismatch. An empty server list against zero local rows passes both checks
                // and serves an empty cache.
                if (versionList != null && mResponseDao.getResourceCount(1) == versionList.size) {
                    for (item in versionList) {
                        if (mResponseDao.getResourceVersion(1, item.resourceId) != item.version) {
                            isUpdate = true
                            break
                        }
                    }
                } else {
                    isUpdate = true
                }
                if (!isUpdate) {
                    val mallSkinVoList = requestSkinListForDB()
                    // The list is built on the current thread; only the callback is moved to the
                    // main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSkinVoList)
                    }
                } else {
                    getSkinListFromService(onGetDataCallback)
                }
            } else {
                // When the version request fails, the cached rows are served as they are, which
                // can be an empty list if nothing was ever stored.
                val mallSkinVoList = requestSkinListForDB()
                GlobalScope.launch(Dispatchers.Main) {
                    onGetDataCallback.onGetData(mallSkinVoList)
                }
            }
        }
    }


    /**
     * Fetches the full type-1 list and writes each entry through insertOrUpdate together with its
     * oldData. It then re-reads the table, so the callback sees the stored rows after the merge
     * rather than the raw response.
     */
    fun getSkinListFromService(onGetDataCallback: OnGetDataCallback<MallSkinVo>) {
        mBsMallServer.getSkinList()
            .subscribeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<ResourceInfoDto.Response>() {
                override fun onPosted(it: ResourceInfoDto.Response) {
                    super.onPosted(it)
                    LogUtils.d("mBsMallServer.getSkinList: it:   ${it.resourceList}")
                    // Collects the resource id of every entry received in this response, in
                    // response order.
                    val removeList = mutableListOf<Long>()
                    it.resourceList?.forEach { resource ->
                        val resourceEntity = resource.convertEntity(ResourceEntity())
                        removeList.add(resourceEntity.resourceId)
                        mResponseDao.insertOrUpdate(resourceEntity, resource.oldData)
                    }
                    // The received ids go to deleteResourceByIds with type 1. The call is skipped
                    // when the response had no entries, so an empty or missing resourceList leaves
                    // the existing rows untouched.
                    if (removeList.isNotEmpty()) {
                        mResponseDao.deleteResourceByIds(removeList, 1)
                    }
                    val mallSkinVoList = requestSkinListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSkinVoList)
                    }
                }

                // Any non-login failure falls back to the cached rows, so the caller still gets a
                // list.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    val mallSkinVoList = requestSkinListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSkinVoList)
                    }
                }

                // On an auth failure, the token of the active account manager is cleared and
                // registration runs again. The whole fetch is repeated in its completion block,
                // and no list is delivered from this branch itself.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    // Utils.useMyAccount picks which account manager owns the token being cleared
                    // and renewed. Both branches otherwise behave the same.
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            src = "onLoginError@getSkinList"
                        ) {
                            getSkinListFromService(onGetDataCallback)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            src = "onLoginError@getSkinList"
                        ) {
                            getSkinListFromService(onGetDataCallback)
                        }
                    }
                }
            })
    }

    /**
     * 获取version机制：
     * resourceType: 1-皮肤；2-闹钟动画；3-充电动画；7-专注空间；8-成长宠物
     */
    internal fun getVersion(type: Int, callback: (Boolean, VersionInfoDto.Response?) -> Unit) {
        // Result handling lives in GetVersionObserver, which receives the callback, this repo and
        // the type. There is no observeOn, so each caller posts its own result to
        // Dispatchers.Main.
        mBsMallServer.getVersion(type)
            .subscribeOn(Schedulers.io())
            .subscribe(GetVersionObserver(callback, this, type))
    }

    /**
     * Same cache-or-fetch decision as requestSkinList, applied to type 2. It falls back to
     * requestClockListForDB when the version call fails.
     */
    fun requestClockList(
        onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>
    ) {
        getVersion(2) { isSuccess, versionInfo ->
            if (isSuccess) {
                var isUpdate = false
                val versionList = versionInfo?.versionList
                if (versionList != null && mResponseDao.getResourceCount(2) == versionList.size) {
                    // versionInfo?.versionList!! reads the same list already checked for null on
                    // the line above.
                    for (item in versionInfo?.versionList!!) {
                        if (mResponseDao.getResourceVersion(2, item.resourceId) != item.version) {
                            isUpdate = true
                            break
                        }
                    }

                } else {
                    isUpdate = true
                }

                // Logs whether a refresh from the service was chosen.
                LogUtils.d(isUpdate)

                if (!isUpdate) {
                    val mallClockVoList = requestClockListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                } else {
                    getClockListFromService(onGetDataCallback)

                }
            } else {
                val mallClockVoList = requestClockListForDB()
                GlobalScope.launch(Dispatchers.Main) {
                    onGetDataCallback.onGetData(mallClockVoList)
                }
            }
        }
    }

    /**
     * Same cache-or-fetch decision for type 8. Its network path differs from the others in how an
     * empty response is handled.
     */
    fun requestPetList(
        onGetDataCallback: OnGetDataCallback<MallPetVo>
    ) {
        getVersion(8) { isSuccess, versionInfo ->
            if (isSuccess) {
                var isUpdate = false
                val versionList = versionInfo?.versionList
                if (versionList != null && mResponseDao.getResourceCount(8) == versionList.size) {
                    for (item in versionInfo?.versionList!!) {
                        if (mResponseDao.getResourceVersion(8, item.resourceId) != item.version) {
                            isUpdate = true
                            break
                        }
                    }

                } else {
                    isUpdate = true
                }

                LogUtils.d(isUpdate)

                if (!isUpdate) {
                    val mallPetVoList = requestPetListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallPetVoList)
                    }
                } else {
                    getPetListFromService(onGetDataCallback)

                }
            } else {
                // Logged when the version request for pets fails and the cache is served instead.
                LogUtils.d("staticsssss","requestPetListForDB")
                val mallPetVoList = requestPetListForDB()
                GlobalScope.launch(Dispatchers.Main) {
                    onGetDataCallback.onGetData(mallPetVoList)
                }
            }
        }
    }

    /**
     * Network refresh for type 2. Each entry is upserted with its oldData, the received ids go to
     * deleteResourceByIds with type 2, and the table is re-read for the callback.
     */
    fun getClockListFromService(onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>) {
        mBsMallServer.getClockList()
            .subscribeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<ResourceInfoDto.Response>() {
                override fun onPosted(it: ResourceInfoDto.Response) {
                    super.onPosted(it)
                    val removeList = mutableListOf<Long>()
                    it.resourceList?.forEach { resource ->

                        LogUtils.d("MallRepoClock: ","getClockList\n$resource")
                        val resourceEntity = resource.convertEntity(ResourceEntity())
                        removeList.add(resourceEntity.resourceId)
                        mResponseDao.insertOrUpdate(resourceEntity, resource.oldData)
                    }
                    if (removeList.isNotEmpty()) {
                        mResponseDao.deleteResourceByIds(removeList, 2)
                    }
                    val mallClockVoList = requestClockListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                }

                // A failed clock fetch delivers the cached type-2 rows.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    val mallClockVoList = requestClockListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                }

                // Renews the login and repeats getClockListFromService; the retry delivers the
                // list if it succeeds.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            src = "onLoginError@getClockList"
                        ) {
                            getClockListFromService(onGetDataCallback)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            src = "onLoginError@getClockList"
                        ) {
                            getClockListFromService(onGetDataCallback)
                        }
                    }
                }
            })
    }

    /**
     * Network refresh for type 8. Unlike the other fetches, an empty reply is treated as a valid
     * state and delivered as an empty list.
     */
    fun getPetListFromService(onGetDataCallback: OnGetDataCallback<MallPetVo>) {
        mBsMallServer.getPetList()
            .subscribeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<ResourceInfoDto.Response>() {
                override fun onPosted(it: ResourceInfoDto.Response) {
                    super.onPosted(it)
                    val removeList = mutableListOf<Long>()
                    it.resourceList?.forEach { resource ->

                        LogUtils.d("staticsssss: ","getPetList\n$resource")
                        val resourceEntity = resource.convertEntity(ResourceEntity())
                        removeList.add(resourceEntity.resourceId)
                        mResponseDao.insertOrUpdate(resourceEntity, resource.oldData)
                    }
                    // This runs before the emptiness check below, so for a non-empty reply the
                    // id-based delete happens first.
                    if (removeList.isNotEmpty()) {
                        mResponseDao.deleteResourceByIds(removeList, 8)
                    }

                    // For an empty or missing pet list, deleteResourceByType(8) is called and an
                    // empty list is delivered directly, without re-reading the table.
                    if(it.resourceList.isNullOrEmpty()){
                        LogUtils.d("staticsssss: ", "resourceList is null clean olddata")
                        mResponseDao.deleteResourceByType(8)
                        GlobalScope.launch(Dispatchers.Main) {
                            onGetDataCallback.onGetData(mutableListOf())
                        }
                    } else {
                        val mallPetVoList = requestPetListForDB()
                        GlobalScope.launch(Dispatchers.Main) {
                            onGetDataCallback.onGetData(mallPetVoList)
                        }
                    }
                }

                // Pet fetch failure falls back to the cached type-8 rows.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    LogUtils.d("staticsssss: ", "getPetListFromService-onError")
                    val mallPetVoList = requestPetListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallPetVoList)
                    }
                }

                // Same token renewal and retry as the other fetches, for getPetListFromService.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    LogUtils.d("staticsssss: ", "getPetListFromService-onLoginError")
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            src = "onLoginError@getPetList"
                        ) {
                            getPetListFromService(onGetDataCallback)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            src = "onLoginError@getPetList"
                        ) {
                            getPetListFromService(onGetDataCallback)
                        }
                    }
                }
            })
    }

    /**
     * Same cache-or-fetch decision for type 3, with log lines at each branch to trace which path
     * was taken.
     */
    fun requestChargeList(
        onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>
    ) {
        LogUtils.d("requestChargeList ->requestChargeList")
        getVersion(3) { isSuccess, versionInfo ->
            if (isSuccess) {
                var isUpdate = false
                val versionList = versionInfo?.versionList
                if (versionList != null && mResponseDao.getResourceCount(3) == versionList.size) {
                    for (item in versionInfo?.versionList!!) {
                        if (mResponseDao.getResourceVersion(3, item.resourceId) != item.version) {
                            isUpdate = true
                            break
                        }
                    }

                } else {
                    isUpdate = true
                }
                // Logs the decision made by the count-and-version comparison.
                LogUtils.d("requestChargeList ->requestChargeList->getVersion success isUpdate:" + isUpdate)
                if (!isUpdate) {
                    val mallClockVoList = requestChargeListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                } else {
                    // The type-3 refresh is named getRechargeListFromService but calls
                    // getChargeList on the service.
                    getRechargeListFromService(onGetDataCallback)
                }
            } else {
                LogUtils.d("requestChargeList ->requestChargeList->getVersion failed")
                val mallClockVoList = requestChargeListForDB()
                GlobalScope.launch(Dispatchers.Main) {
                    onGetDataCallback.onGetData(mallClockVoList)
                }
            }
        }
    }

    /**
     * Network refresh for type 3. It upserts each entry with its oldData, passes the received ids
     * to deleteResourceByIds with type 3, and re-reads through requestChargeListForDB.
     */
    fun getRechargeListFromService(onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>) {
        LogUtils.d("requestChargeList ->getRechargeListFromService")
        mBsMallServer.getChargeList()
            .subscribeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<ResourceInfoDto.Response>() {
                override fun onPosted(it: ResourceInfoDto.Response) {
                    super.onPosted(it)
                    LogUtils.d("requestChargeList ->getRechargeListFromService success")
                    val removeList = mutableListOf<Long>()
                    it.resourceList?.forEach { resource ->
                        val resourceEntity = resource.convertEntity(ResourceEntity())
                        removeList.add(resourceEntity.resourceId)
                        mResponseDao.insertOrUpdate(resourceEntity, resource.oldData)
                    }
                    if (removeList.isNotEmpty()) {
                        mResponseDao.deleteResourceByIds(removeList, 3)
                    }
                    val mallClockVoList = requestChargeListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                }

                // Fetch failure falls back to the cached type-3 rows.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    val mallClockVoList = requestChargeListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallClockVoList)
                    }
                }

                // Renews the login and repeats the type-3 fetch.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            src = "onLoginError@getChargeList"
                        ) {
                            getRechargeListFromService(onGetDataCallback)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            src = "onLoginError@getChargeList"
                        ) {
                            getRechargeListFromService(onGetDataCallback)
                        }
                    }
                }
            })
    }

    /**
     * Same cache-or-fetch decision for type 7. The lambda's second parameter is named it, so the
     * version response is it inside this block.
     */
    fun requestSpaceList(
        onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>
    ) {
        getVersion(7) { isSuccess, it ->
            if (isSuccess) {
                var isUpdate = false
                val versionList = it?.versionList
                if (versionList != null && mResponseDao.getResourceCount(7) == versionList.size) {
                    for (item in versionList) {
                        if (mResponseDao.getResourceVersion(7, item.resourceId) != item.version) {
                            isUpdate = true
                            break
                        }
                    }

                } else {
                    isUpdate = true
                }
                if (!isUpdate) {
                    val mallSpaceVoList = requestSpaceListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSpaceVoList)
                    }
                } else {
                    getSpaceListFromService(onGetDataCallback)
                }
            } else {
                val mallSpaceVoList = requestSpaceListForDB()
                GlobalScope.launch(Dispatchers.Main) {
                    onGetDataCallback.onGetData(mallSpaceVoList)
                }
            }
        }
    }

    /**
     * Network refresh for type 7. Ids go to deleteResourceByIds with type 7 before the table is
     * re-read for the callback.
     */
    fun getSpaceListFromService(onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>) {
        mBsMallServer.getSpaceList()
            .subscribeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<ResourceInfoDto.Response>() {
                override fun onPosted(it: ResourceInfoDto.Response) {
                    super.onPosted(it)
                    LogUtils.d("mBsMallServer.getSpaceList: it:   ${it.resourceList}")
                    val removeList = mutableListOf<Long>()
                    it.resourceList?.forEach { resource ->
                        val resourceEntity = resource.convertEntity(ResourceEntity())
                        removeList.add(resourceEntity.resourceId)
                        mResponseDao.insertOrUpdate(resourceEntity, resource.oldData)
                    }
                    if (removeList.isNotEmpty()) {
                        mResponseDao.deleteResourceByIds(removeList, 7)
                    }
                    val mallSpaceVoList = requestSpaceListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSpaceVoList)
                    }
                }

                // Failure falls back to the cached type-7 rows.
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    val mallSpaceVoList = requestSpaceListForDB()
                    GlobalScope.launch(Dispatchers.Main) {
                        onGetDataCallback.onGetData(mallSpaceVoList)
                    }
                }

                // Renews the login and repeats getSpaceListFromService.
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    if (Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(
                            src = "onLoginError@getSpaceListFromService"
                        ) {
                            getSpaceListFromService(onGetDataCallback)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(
                            src = "onLoginError@getSpaceListFromService"
                        ) {
                            getSpaceListFromService(onGetDataCallback)
                        }
                    }
                }
            })
    }

    /**
     * 获取优惠券
     */
    fun getCouponsFromServer(
        couponType: Int,
        goodsID: Long,
        callback: ((Boolean, List<CouponDto.CouponItem>) -> Unit)? = null
    ) {
        // Unlike the list fetches, this observes on the Android main thread, so CouponsObserver's
        // handlers run there. The observer also gets the repo, the coupon type and the goods id.
        mBsMallServer.getCoupons(couponType, goodsID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponsObserver(callback, this, couponType, goodsID))
    }

    fun exchangeResource(
        resId: Long,
        resType: Int,
        currencyId: Int,
        currencyCount: Int,
        couponId: Int,
        callback: ((Boolean, Long) -> Unit)? = null
    ) {
        // There is no observeOn, so ExchangeResourceObserver's handlers run on the io scheduler.
        // It receives every request argument plus this repo.
        mBsMallServer.exchangeResource(resId, resType, currencyId, currencyCount, couponId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                ExchangeResourceObserver(
                    callback,
                    resId,
                    this,
                    resType,
                    currencyId,
                    currencyCount,
                    couponId
                )
            )
    }

    /**
     * Results are discarded; ReportTaskEventObserver only logs errors.
     */
    fun reportTaskByEvent(taskTypes: ArrayList<Int>) {
        mBsMallServer.reportTaskEventType(taskTypes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(reportTaskEventObserver())
    }

    /**
     * On a pool thread, seeds the built-in type-1 row (action id 20001) if no type-1 row has that
     * action id. Separately, it seeds alarm animation 130011 with its motion 40001 if that
     * animation is absent. The two checks are independent, so either seed can run without the
     * other.
     */
    fun initDefaultSkinData() {
        ThreadPoolUtil.execute {
            val queryByActionId = mResponseDao.queryByActionId(20001, 1)
            if (queryByActionId == null) {
                val defaultData = getDefaultSkinData()
                mResponseDao.insertOrUpdate(defaultData)
            }

            // The motion row is inserted only together with a newly created animation. An existing
            // animation 130011 is never given a missing motion here.
            val alarmAnimation = mAlarmAnimationDao.getAlarmAnimation(130011)
            if (alarmAnimation == null) {
                val alarmAnimationEntity = AlarmAnimationEntity(
                    130011, "鲨鲨酱·深海羁绊",
                    "file:///android_asset/defaultdata/skin/zhandoutai/cover.png", null,
                    null, 0, 20001
                )
                mAlarmAnimationDao.insert(alarmAnimationEntity)

                val alarmMotionEntity = AlarmMotionEntity(
                    40001,
                    "让我看看，啊~~还有谁起不来！",
                    null,
                    "defaultdata/skin/zhandoutai/a-ssj-sound-80.ogg",
                    1028,
                    130011
                )
                // The motion DAO is fetched from AlarmDatabase on each use because this class
                // keeps no field for it.
                AlarmDatabase.getInstance().getAlarmMotionDao().insert(alarmMotionEntity)
            }

        }
    }

    /**
     * Built-in type-1 row. The only time-dependent argument is System.currentTimeMillis(), so each
     * call stamps the moment it is built.
     */
    private fun getDefaultSkinData() =

        ResourceEntity(
            1,
            0,
            1,
            1,
            20001,
            "https://cdn.example/1b92bc75adc647628eb536749850a810.zip",
            "ad5883a4387da679eb7dbca1d2f70040",
            "初始",
            "鲨鲨酱·深海羁绊",
            "已获取【鲨鲨酱·深海羁绊】皮肤",
            "鲨鲨酱的战斗态下的服饰，能适应复杂多变的游戏世界，支持装配各类武器装备。不要以为鲨鲨酱从来不换衣服，她可是有七件一模一样的。",
            arrayListOf(
                "https://cdn.example/47c0424ea696437fa3670c7f1b73face.png"
            ),
            "file:///android_asset/defaultdata/clock/skin_cover.png",
            arrayListOf(
                "file:///android_asset/defaultdata/skin/zhandoutai/ic_skin_applyimage1.png",
                "file:///android_asset/defaultdata/skin/zhandoutai/ic_skin_applyimage2.png"
            ),
            arrayListOf(
                "https://cdn.example/56f8816c7a094e018e97b76758ea997f.png",
                "https://cdn.example/e3842bc6b4a845438d73afa0c7f4d097.png"
            ),
            1,
            "",
            "",
            "https://cdn.example/db9ac5ad8e734afaa4c8621a4ba122cb.png",
            1641440439672,
            1643644799000,
            "",
            System.currentTimeMillis(),
            1,
            0
        )

    /**
     * 初始化数据
     */
    fun initClockDefaultData() {
        // On a pool thread, if no type-2 row with action id 20001 exists, copies the bundled zip
        // to the path from DownloadHelper.getClockZipPath. It then unzips it into the clock unzip
        // folder. ClockDefaultDataCallback gets this repo and the zip path to store the row once
        // unzipping finishes.
        ThreadPoolUtil.execute {
            val assetsPath = "defaultdata/clock/clock_zhandou.zip"
            val unZipPath = DownloadHelper.getClockZipPath(assetsPath)
            val queryByActionId = mResponseDao.queryByActionId(20001, 2)
            if (queryByActionId == null) {
                //从assets拷贝到本地目录
                ResourceUtils.copyFileFromAssets(assetsPath, unZipPath)
                //解压

                DownloadHelper.unZip(
                    unZipPath,
                    DownloadHelper.getClockUnZipPath(),
                    ClockDefaultDataCallback(this, unZipPath)
                )
            }
        }
    }

    /**
     * Builds a completion handler. Given the unzipped folder, it creates the default clock row
     * with the zip path as its assets value, sets that folder as assetsLocalPath, and upserts the
     * row.
     */
    private fun clockUnzipped(
        mallRepo: MallRepo,
        unZipPath: String
    ): (String) -> Unit {
        return { localPath ->
            val resourceEntity = mallRepo.getDefaultClockResource(unZipPath)
            resourceEntity.assetsLocalPath = localPath
            mallRepo.mResponseDao.insertOrUpdate(resourceEntity)
        }
    }

    /**
     * Built-in type-2 row whose assets value is the given path. It carries a single
     * CurrencyInfo(1, 0) entry and a VideoInfo with a remote video and cover;
     * resourceGetTime-style stamping comes from System.currentTimeMillis() at build time.
     */
    internal fun getDefaultClockResource(assetsPath: String): ResourceEntity {
        return ResourceEntity(
            2, 0, 2, 1,
            20001, assetsPath,
            "3dfd093f4eaf9be1d8f0458635b0211f", "普通",
            "鲨鲨酱·深海羁绊", "已获取【鲨鲨酱·深海羁绊】闹钟动画",
            "不停的穿梭于游戏世界，鲨鲨酱也会很累呢，给自己补充些能量吧！",
            arrayListOf("https://cdn.example/47c0424ea696437fa3670c7f1b73face.png"), "file:///android_asset/defaultdata/clock/clock_cover.png", arrayListOf(),
            arrayListOf("https://cdn.example/bff5d0829a1541d88a908155f10ff51d.jpg"),
            1, "", "", "https://cdn.example/db9ac5ad8e734afaa4c8621a4ba122cb.png",
            1641440439672, 1643644799000, "", System.currentTimeMillis(), 1, 0,
            arrayListOf(
                CurrencyInfo(1, 0)
            ),
            VideoInfo(
                "https://cdn.example/060381dcf1e848bb9f2c24d0f6db45fe.mp4",
                "https://cdn.example/1faba0f0962a4cfca0a282c90a200c7d.png",
                "0:02",
                "啊（哈欠）起床啦，指挥官， 早起的鸟儿有虫吃",
                "8e9e87987f158603378ab1a2a248d4b3"
            )
        )
    }

    /**
     * Unlike initClockDefaultData, copying the bundled zip and building the row run on the
     * caller's thread. Only the lookup and the unzip go to the pool.
     */
    fun initChargeDefaultData() {
        //从assets拷贝到本地目录
        val assetsPath = "defaultdata/charge/charge_zhandou.zip"
        val unZipPath = DownloadHelper.getChargeZipPath(assetsPath)
        ResourceUtils.copyFileFromAssets(assetsPath, unZipPath)
        // The assets argument calls getChargeZipPath with the same asset path again, so it equals
        // unZipPath; the unzip below reads the file just copied there.
        val entity = ResourceEntity(
            3, 0, 3, 1,
            20001,
            DownloadHelper.getChargeZipPath("defaultdata/charge/charge_zhandou.zip"),
            "56a627f652fea5373265bf626605c777",
            "普通",
            "鲨鲨酱·深海羁绊",
            "已获取【鲨鲨酱·深海羁绊】充电动画",
            "不停的穿梭于游戏世界，鲨鲨酱也会很累呢，给自己补充些能量吧！",
            arrayListOf(
                "https://cdn.example/47c0424ea696437fa3670c7f1b73face.png"
            ),
            "file:///android_asset/defaultdata/charge/charge_cover.png", arrayListOf(),
            arrayListOf("https://cdn.example/bff5d0829a1541d88a908155f10ff51d.jpg"),
            1, "", "", "https://cdn.example/db9ac5ad8e734afaa4c8621a4ba122cb.png",
            1641440439672, 1643644799000, "", System.currentTimeMillis(), 1, 0,
            arrayListOf(
                CurrencyInfo(1, 0)
            ),
            VideoInfo(
                null, "file:///android_asset/defaultdata/charge/charge_video_cover.png",
                null, null, null
            )
        )
        ThreadPoolUtil.execute {
            val queryByActionId =
                entity.actionId?.let { mResponseDao.queryByActionId(it, entity.resourceType) }
            // Unzips when the row is missing or was stored without a local path. A row written
            // with a local path is left alone on later starts.
            if (queryByActionId == null || TextUtils.isEmpty(queryByActionId.assetsLocalPath)) {
                //解压
                entity.assets?.let {
                    DownloadHelper.unZip(
                        it, DownloadHelper.getChargeUnZipPath(),
                        chargeUnzipped(entity, this)
                    )
                }
            }
        }
    }

    /**
     * Completion handler that sets the unzipped folder on the same entity instance and upserts it.
     * The row written is therefore the one built in initChargeDefaultData.
     */
    private fun chargeUnzipped(
        it: ResourceEntity,
        repo: MallRepo
    ): (String) -> Unit = { localPath ->
        it.assetsLocalPath = localPath
        repo.mResponseDao.insertOrUpdate(it)
    }

    /**
     * Builds a partial type-1 entity with only id, avatarCode and the two apply image paths set,
     * and hands it to the DAO's updateSkinData on a pool thread. For example, unZipPath "/u" gives
     * "/u/android/apply_image_0.png" and "/u/android/apply_image_1.png".
     */
    fun updateSkinData(
        id: Long,
        avatarCode: String,
        unZipPath: String
    ) {
        val skinImagePath = unZipPath + SKIN_APPLY_IMAGE_0_PATH
        val skinAnimationPath = unZipPath + SKIN_APPLY_IMAGE_1_PATH

        val resourceEntity = ResourceEntity()
        resourceEntity.resourceId = id
        resourceEntity.avatarCode = avatarCode
        resourceEntity.applyImage = arrayListOf(
            skinImagePath,
            skinAnimationPath
        )
        resourceEntity.resourceType = 1
        ThreadPoolUtil.execute {
            mResponseDao.updateSkinData(resourceEntity)
        }
    }

    /**
     * Returns before the write happens. The entity carries only id, status and type, and the DAO's
     * updateStatus decides which columns are written.
     */
    fun updateStatus(id: Long, status: Int, resourceType: Int) {
        val resourceEntity = ResourceEntity()
        resourceEntity.resourceId = id
        resourceEntity.status = status
        resourceEntity.resourceType = resourceType
        ThreadPoolUtil.execute {
            mResponseDao.updateStatus(resourceEntity)
        }
    }

    /**
     * resourceGetTime is taken when this method is called, not when the pool thread performs the
     * update.
     */
    fun updateLocalPath(id: Long, resourceType: Int, assetsLocalPath: String) {
        val resourceEntity = ResourceEntity()
        resourceEntity.resourceId = id
        resourceEntity.assetsLocalPath = assetsLocalPath
        resourceEntity.resourceType = resourceType
        resourceEntity.resourceGetTime = System.currentTimeMillis()
        ThreadPoolUtil.execute {
            mResponseDao.updateLocalPath(resourceEntity)
        }
    }

    /**
     * The callback runs on the pool thread, not the main thread. It receives whatever
     * queryByResourceId returns, including null.
     */
    fun getDataByResourceId(
        resourceId: Long,
        resourceType: Int,
        callback: ((ResourceEntity?) -> Unit)?
    ) {
        ThreadPoolUtil.execute {
            val resourceEntity =
                mResponseDao.queryByResourceId(resourceId, resourceType)
            callback?.invoke(resourceEntity)
        }
    }

    /**
     * Plain insert on a pool thread, in contrast to the insertOrUpdate used by the refresh and
     * seed paths.
     */
    fun insertResourceEntity(entity: ResourceEntity) {
        ThreadPoolUtil.execute {
            mResponseDao.insert(entity)
        }
    }


    /**
     * Runs on the caller's thread. Every file path from the config is joined to rootPath by plain
     * concatenation, so rootPath must end with a separator; addDataToAlarmsDB appends "/" for
     * that. An animation's audio rows are inserted before the animation row itself.
     */
    fun addAlarmsUseFileData(rootPath: String, list: List<AlarmsUseDo>) {
        LogUtils.d("rootPath: $rootPath \n list: $list")
        list.forEach { item ->
            val alarmAnimationEntity = AlarmAnimationEntity()
            alarmAnimationEntity.id = item.animId
            alarmAnimationEntity.name = item.name
            alarmAnimationEntity.cover = rootPath + item.cover
            alarmAnimationEntity.previewFile = rootPath + item.preview
            alarmAnimationEntity.animationFile = rootPath + item.video
            alarmAnimationEntity.lightBg = item.isLightBg
            item.audio.forEach { alarmAudioUseDo ->
                val alarmAudioEntity = AlarmAudioEntity()
                alarmAudioEntity.id = alarmAudioUseDo.id
                alarmAudioEntity.name = alarmAudioUseDo.name
                alarmAudioEntity.localPath = rootPath + alarmAudioUseDo.localPath
                alarmAudioEntity.animId = alarmAudioUseDo.animId
                alarmAudioEntity.typeId = alarmAudioUseDo.typeId
                LogUtils.d("alarmAudioEntity: $alarmAudioEntity")
                mAlarmAudioDao.insert(alarmAudioEntity)
            }
            LogUtils.d("alarmAnimationEntity: $alarmAnimationEntity")
            mAlarmAnimationDao.insert(alarmAnimationEntity)
        }
    }

    /**
     * Reads alarm.conf under rootPath and parses it as a JSON list of AlarmsUseDo with the shared
     * Gson. A missing file or invalid JSON leaves the list null, and nothing is inserted.
     */
    fun addDataToAlarmsDB(rootPath: String) {
        val alarmDataJson = FileIOUtils.readFile2String(rootPath + ALARM_CLOCK_LOCAL_CONFIG_FILE_NAME)
        var alarmUseDoList: List<AlarmsUseDo>? = null
        try {
            // Parse errors are swallowed, so a malformed config shows up only as a null size in
            // the log below.
            alarmUseDoList = JunkUtil.getSGson().fromJson(alarmDataJson, object : TypeToken<List<AlarmsUseDo>>(){}.type)
        } catch (e: Exception ) {
        }
        LogUtils.d("addDataToAlarmsDB: alarmUseDoList.size: ${alarmUseDoList?.size} \nalarmUseDoList.toString: $alarmUseDoList")
        alarmUseDoList?.let {
            // Adds the separator the joined paths need. For example, root "/u" with cover "c.png"
            // stores "/u/c.png".
            addAlarmsUseFileData("$rootPath/", it)
        }
    }

    /**
     * 添加动作数据到数据库
     * @param rootPath zip 解压后的目录
     */
    fun updateMotion(rootPath: String) {
        // 配置文件路径
        val alarmDataJson = FileIOUtils.readFile2String(rootPath+ALARM_MOTION_CONFIG_FILE_NAME)
        // Stays null when the config file is missing or cannot be parsed; the check at the end
        // logs both cases the same way.
        var motionsDoList: List<AlarmMotionDo>? = null
        // Each animation is stored with paths under rootPath/android/motion/. For example,
        // rootPath "/u" with cover "c.png" gives "/u/android/motion/c.png".
        if(alarmDataJson != null) {
            try {
                // 转换
                motionsDoList = JunkUtil.getSGson().fromJson(alarmDataJson, object : TypeToken<List<AlarmMotionDo>>() {}.type)
            } catch (e: Exception) {

            }
            // 添加动画到数据库
            motionsDoList?.also { motionDoList ->
                motionDoList.forEach { motion ->
                    addAnimationToDB("$rootPath${ZIP_ANDROID_RESOURCE_DIR}/motion/", motion)
                }
            }
        }
        // 配置文件缺失或解析失败
        if (motionsDoList == null) {
            LogUtils.i("motion conf not found.")

        }
    }

    /**
     * 添加动画信息以及附属信息到数据库
     */
    private fun addAnimationToDB(rootPath: String, alarm: AlarmMotionDo) {
        // Inserts the animation row first, then one motion row per entry through the motion DAO.
        // Null or empty preview and audio paths are stored as empty strings instead of being
        // prefixed with rootPath.
        LogUtils.v("addAnimationToDB:: $alarm")
        alarm.let { item ->
            // 添加闹钟动画信息
            val alarmAnimationEntity = AlarmAnimationEntity()
            alarmAnimationEntity.id = item.animId
            alarmAnimationEntity.name = item.name
            //要保证zip解压的路径目前为 rootPath/android/**
            alarmAnimationEntity.cover = rootPath + item.cover
            // Only this loader copies avatarCode onto the animation row; addAlarmsUseFileData
            // leaves it unset.
            alarmAnimationEntity.avatarCode = item.avatarCode
            mAlarmAnimationDao.insert(alarmAnimationEntity)

            item.motions.forEach { motionItem ->
                val preview: String? = motionItem.preview
                val audioPath: String? = motionItem.audioPath
                val motionEntity =
                    AlarmMotionEntity(
                        motionItem.id,
                        motionItem.name,
                        if (preview.isNullOrEmpty()) "" else rootPath + motionItem.preview,
                        if (audioPath.isNullOrEmpty()) "" else rootPath +motionItem.audioPath,
                        motionItem.motionId,
                        motionItem.animId
                    )
                AlarmDatabase.getInstance().getAlarmMotionDao().insert(motionEntity)
            }
        }
    }

    /**
     * Accepts any report response and ignores it. Only errors are logged.
     */
    private class ReportTaskEventObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: Any) {

        }

        override fun onError(e: Throwable) {
            LogUtils.e(e)
        }

        override fun onComplete() {

        }

    }

    /**
     * Creates a new observer for each reportTaskByEvent call.
     */
    private fun reportTaskEventObserver() = ReportTaskEventObserver()
}
