/*
 * Holds one mall pet item as a data-binding and Parcelable model, and derives its shop UI state
 * from the server status, the local download state and its currency prices. Status and visibility
 * getters all rely on canApply, canApplyAndNotNeedUpdate, fileIsExist and resourceIsExpried, so
 * the order in which each getter tests them decides what is shown. downloadProgress,
 * assetsLocalPath and actionId are mutable fields that these checks read fresh on every call, and
 * fileIsExist asks DownloadHelper about the file each time. writeToParcel and CREATOR must read
 * and write fields in the same fixed order.
 */
package com.mivarex.sharkman.mall.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

/**
 * Every field has a default, so an instance can be built with no arguments. downloadProgress of -1
 * means no download is running, and the status getters treat any value above -1 as a download in
 * progress. currencyInfoVoList holds per-currency prices that are looked up by currencyId.
 */
data class MallPetVo(var id: Long = 0,
                     var cover: String? = "",
                     var disableCover: String? = "",
                     var label: String? = "",
                     var name: String? = "",
                     var actionId: Long? = 0,
                     var description: String? = "",
                     var applyImage: ArrayList<String>? = ArrayList(),
                     var staticBg: ArrayList<String>? = ArrayList(),
                     var thumbnail: String = "",
                     //状态：0:兑换 ， 1:已兑换 ,2：可应用 3 已过期 4.可领取
                     var status: Int = 0,
                     var taskId: Long = 0,
                     var videoUrl: String? = "",
                     var videoCover: String? = "",
                     var videoDuration: String? = "",
                     var videoDesc: String? = "",
                     var assets: String = "",
                     var assetsHash: String? = "",
                     var exchangeViewStatus: Int = 0,
                     var tip: String? = "",
                     var endTime: Long = 0,
                     var assetsLocalPath: String = "",
                     var downloadProgress: Int = -1,
                     var downloadType: Int = 8,
                     var resourceGetTime: Long = 0,
                     var currencyId: Int = -1,
                     var currencyCount: Int = 0,
                     var currencyIcon: String? = "",
                     var currencyName: String? = "",
                     var currencyInfoVoList: ArrayList<CurrencyInfoVo>? = ArrayList(),
                     var isUpdate: Boolean = false,
                     var isSelected: Boolean = false,
                     var isDefaultBg: Boolean = false,
                     var inUsing: Boolean = false,
) : BaseObservable(), Parcelable {
    // Tests run in a fixed order, and the first match wins. Example: downloadProgress 40, empty
    // assetsLocalPath and actionId 0 gives -1. With the same fields but downloadProgress -1 and
    // status 0, no check matches, so the when maps status 0 to 4.
    val mallStatus: Int
        get() {
            if (downloadProgress > -1 && !canApplyAndNotNeedUpdate()) {
                return -1
            } else if (resourceIsExpried()) {
                return 3
            } else if (canApplyAndNotNeedUpdate()) {
                return 2
            } else if (canApply()) {
                return 1
            }else{
                // resourceIsExpried has already caught status 3, so this when is only reached for
                // other status values.
                when(status){
                    0->return 4
                    1->return 0
                    3->return 3
                    4->return 0
                }
            }
            // Reached when status is 2 or any value the when does not map, such as 5.
            return 2

        }

    // Uses the same order of checks as mallStatus and differs from it only in mapping status 3 to
    // 4 inside the when.
    val btnTextStatus: Int
        get() {
            if (downloadProgress > -1 && !canApplyAndNotNeedUpdate()) {
                return -1
            } else if (resourceIsExpried()) {
                return 3
            } else if (canApplyAndNotNeedUpdate()) {
                return 2
            } else if (canApply()) {
                return 1
            }else{
                when(status){
                    0->return 4
                    1->return 0
                    3->return 4
                    4->return 0
                }
            }
            return 2

        }



    // canApplyAndNotNeedUpdate and canApply are tested before resourceIsExpried. So an item with
    // status 3 that still has assetsLocalPath set shows the received or unreceived text, not the
    // expired text.
    val statusStr:String
        get() {
            val strId = when {
                    canApplyAndNotNeedUpdate() -> R.string.status_hasreceive
                    canApply() -> R.string.status_unreceive
                    resourceIsExpried() -> R.string.status_has_expried
                    else -> return when (status) {
                            0 -> StringUtils.getString(R.string.status_lock)
                            1 -> StringUtils.getString(R.string.status_unreceive)
                            4 -> StringUtils.getString(R.string.status_unreceive)
                            3 -> StringUtils.getString(R.string.status_has_expried)
                            2 -> StringUtils.getString(R.string.status_hasreceive)
                            else -> StringUtils.getString(R.string.status_hasreceive)
                        }
                    }
            return StringUtils.getString(strId)
            }

    // The currency price row is shown only while status is 0.
    val currencyVisibility:Int
            get() {
                return if(status == 0){
                    return View.VISIBLE
                }else{
                    View.GONE
                }
            }
    // Visible only when at least one entry in currencyInfoVoList has currencyId 1. A null or empty
    // list gives GONE.
    val currencyToffeeVisibility:Int
        get() {
            val currencyInfoVoList = currencyInfoVoList
            if (null != currencyInfoVoList && currencyInfoVoList.isNotEmpty()){
                val idsList = arrayListOf<Int>()
                for (item in currencyInfoVoList){
                    idsList.add(item.currencyId)
                }
                if(idsList.contains(1)){
                    return View.VISIBLE
                }
            }
            return View.GONE
        }
    // Same check as currencyToffeeVisibility, but for currencyId 28.
    val currencySparVisibility:Int
        get() {
            val currencyInfoVoList = currencyInfoVoList
            if (null != currencyInfoVoList && currencyInfoVoList.isNotEmpty()){
                val idsList = arrayListOf<Int>()
                for (item in currencyInfoVoList){
                    idsList.add(item.currencyId)
                }
                if(idsList.contains(28)){
                    return View.VISIBLE
                }
            }
            return View.GONE
        }

    // Returns the first entry with currencyId 1, or null if there is none or the list is null.
    val currencyToffeeInfo:CurrencyInfoVo?
        get() {
            val currencyInfoVoList = currencyInfoVoList
            if (null != currencyInfoVoList){
                for (item in currencyInfoVoList){
                    if(item.currencyId==1){
                        return item
                    }
                }
            }
            return null
        }
    // Returns the first entry with currencyId 28, or null.
    val currencySparInfo:CurrencyInfoVo?
        get() {
            val currencyInfoVoList = currencyInfoVoList
            if (null != currencyInfoVoList){
                for (item in currencyInfoVoList){
                    if(item.currencyId==28){
                        return item
                    }
                }
            }
            return null
        }

    // Visible only when the currencyId 1 entry exists and its discountCount is positive. A count
    // of 0 or less hides it.
    fun toffeeDiscountVisibility():Int {
        val toffeeInfo = currencyToffeeInfo
        return if (toffeeInfo!=null && toffeeInfo.discountCount>0){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    fun sparDiscountVisibility():Int {
        val sparInfo = currencySparInfo
        return if (sparInfo!=null && sparInfo.discountCount>0){
            View.VISIBLE
        }else{
            View.GONE
        }
    }


    // Changes only the first matching entry for each currency. If a currency is not in the list,
    // its value is ignored.
    fun setDiscount(maxDiscountToffee: Int, maxDiscountSpar: Int) {
        currencyToffeeInfo?.apply {
            discountCount = maxDiscountToffee
        }
        currencySparInfo?.apply {
            discountCount = maxDiscountSpar
        }
    }

    // True when the list is null or empty, or when no entry has a currencyCount above 0. Example:
    // counts [0, 0] give true, and [0, 5] gives false.
    private fun getFreeToUse():Boolean {
        val currencyInfoVoList = currencyInfoVoList
        if (null == currencyInfoVoList || currencyInfoVoList.isEmpty()) {
            return true
        } else {
            for (vo in currencyInfoVoList){
                if(vo.currencyCount>0){
                    return false
                }
            }
            return true
        }
    }

    // This is the inverse of currencyVisibility: the status text is hidden exactly when the
    // currency row is shown.
    val statusStrVisibility:Int
        get() {
            return if(status == 0){
                 View.GONE
            }else{
                View.VISIBLE
            }
        }
    val getTaskDesc:String
        get() {
            if(resourceIsExpried()){

                return StringUtils.getString(R.string.mall_activity_expire_desc)
            }else{

                // Formats endTime through DateUtil into a year-month-day string inside the
                // expiry-date resource text.
                return StringUtils.getString(R.string.mall_activity_expire_date, DateUtil.getStringByFormat(endTime,"yyyy年MM月dd日"))
            }

        }

    // The task description is hidden if the item can already be applied or costs nothing in any
    // currency.
    val taskDescIsVisible:Int
        get() {
            return if(canApply() || getFreeToUse()){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    // Exposes btnStatusCanClick as a property so data binding can read it.
    val getBtnClickStatus:Boolean
        get() {
            return btnStatusCanClick()
        }
    /**
     * @return 是否已有本地解压路径或 actionId
     */
    fun canApply():Boolean{

        // Logs on every call, and the status getters call this often during binding.
        LogUtils.d("getPetUnZipPath-canApply--assetsLocalPath："+assetsLocalPath+",actionId:"+actionId)
        // True if an unpacked local path is set or actionId is positive. This check does not look
        // at whether the file exists.
        return !StringUtils.isEmpty(assetsLocalPath) || (actionId!=null && (actionId!!>0))
    }
    fun fileIsExist():Boolean{
        // Passes downloadType, the assets URL and the hash to DownloadHelper. A null assetsHash
        // returns false without asking it.
        LogUtils.d("getPetUnZipPath-fileIsExist--assets："+assets+",assetsHash:"+assetsHash)
        val assets = assets
        return assetsHash?.let { DownloadHelper.fileIsExists(downloadType,assets,it) } == true
    }

    // Shows disableCover only when the file has not been downloaded and status is 3. A downloaded
    // file always shows cover, even when expired.
    val previewCover:String?
        get() {
            return if(fileIsExist()){
                //已下载过文件
                cover
            }else{
                if (resourceIsExpried()){
                    //已过期
                    disableCover
                }else{
                    //未下载文件 未过期
                    cover
                }
            }
        }

    /**
     * @return 本地文件已存在且有解压路径，或已有 actionId
     */
    fun canApplyAndNotNeedUpdate():Boolean{
        LogUtils.d("getPetUnZipPath-canApplyAndNotNeedUpdate--assetsLocalPath："+assetsLocalPath+",actionId:"+actionId)
        // Stricter than canApply: a local path counts only if DownloadHelper also reports the
        // file. A positive actionId alone is enough.
        return  (!StringUtils.isEmpty(assetsLocalPath) && fileIsExist()) || (actionId!=null && (actionId!!>0))
    }

    /**
     * 是否 需要从本地重新解压
     */
    fun needReUnzip():Boolean{
        // True when the archive is on disk but no unpacked path is recorded and actionId is
        // exactly 0. A null actionId gives false.
        return fileIsExist() && StringUtils.isEmpty(assetsLocalPath) && actionId!=null && actionId==0L
    }


    fun isEqualsUrl(url:String):Boolean{
        // Compares the given URL with assets, the URL used for the download.
        return StringUtils.equals(url,assets)
    }

    fun btnStatusCanClick():Boolean{
        // Clickable only when status is not 3, no download is running (progress exactly -1) and
        // the item is not already ready to apply.
        return status!=3 && downloadProgress== -1 &&
                !canApplyAndNotNeedUpdate()
        //可以应用 不能直接点击
    }
    val getBg:String?
            get() {
                // A null staticBg yields null, an empty list yields an empty string, and otherwise
                // the first entry is returned.
                return if(staticBg!=null && staticBg!!.size==0) "" else staticBg?.get(0)
            }
    val getPetUrl:String?
        get() {
            // Returns the second staticBg entry. It returns an empty string when the list holds at
            // most one entry, and null when the list is null.
            return if(staticBg!=null && staticBg!!.size <=1) "" else staticBg?.get(1)
        }

    // Expiry comes only from status 3. endTime is not compared with the current time.
    fun resourceIsExpried():Boolean{
        return status == 3
    }
    fun getDefaultResourceId(): Long {
        // When the recharge-animation preference is off, this returns 0 whatever actionId is.
        if (!PreferencesUtils.spFunctionRechargeAnimIsOpen()) return 0L
        // Returns the item id only when actionId is positive. Example: actionId 7 and id 42 give
        // 42, and actionId 0 gives 0.
        return if (actionId!=null && actionId!!>0) {
            id
        } else 0L
    }
    fun unConvert():Boolean{
        return status == 0
    }

    // The model handle is shown when status is not 0 and canApply is true.
    val showModelHandle: Int
        get() {
            return if (status != 0 && canApply()) View.VISIBLE else View.GONE
        }

    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here must match the order of reads in createFromParcel. Adding or
    // reordering a field on one side only will misalign every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(cover)
        parcel.writeString(disableCover)
        parcel.writeString(label)
        parcel.writeString(name)
        // A nullable Long is written as a 0 or 1 flag, followed by the value only when the flag is
        // 1, so that null survives the round trip.
        val actionId = actionId
        if (actionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(actionId)
        }
        parcel.writeString(description)
        parcel.writeStringList(applyImage)
        parcel.writeStringList(staticBg)
        parcel.writeString(thumbnail)
        parcel.writeInt(status)
        parcel.writeLong(taskId)
        parcel.writeString(videoUrl)
        parcel.writeString(videoCover)
        parcel.writeString(videoDuration)
        parcel.writeString(videoDesc)
        parcel.writeString(assets)
        parcel.writeString(assetsHash)
        parcel.writeInt(exchangeViewStatus)
        parcel.writeString(tip)
        parcel.writeLong(endTime)
        parcel.writeString(assetsLocalPath)
        parcel.writeInt(downloadProgress)
        parcel.writeInt(downloadType)
        parcel.writeLong(resourceGetTime)
        parcel.writeInt(currencyId)
        parcel.writeInt(currencyCount)
        parcel.writeString(currencyIcon)
        parcel.writeString(currencyName)
        // The list uses a null flag, then the size, then each CurrencyInfoVo written in place. The
        // reader relies on that size to know how many items to read.
        val currencyInfoVoList = currencyInfoVoList
        if (currencyInfoVoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyInfoVoList.size)
            for (vo in currencyInfoVoList) {
                vo.writeToParcel(parcel, flags)
            }
        }
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(if(isUpdate) 1 else 0)
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeInt(if(isDefaultBg) 1 else 0)
        parcel.writeInt(if(inUsing) 1 else 0)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MallPetVo> = object : Parcelable.Creator<MallPetVo> {
            override fun createFromParcel(parcel: Parcel): MallPetVo{
                var id  = parcel.readLong()
                var cover  = parcel.readString()
                var disableCover = parcel.readString()
                var label  = parcel.readString()
                var name  = parcel.readString()
                // Reads the flag first, and reads the Long only when the flag is not 0, matching
                // the writer.
                var actionId:Long? = if(parcel.readInt()==0) null else parcel.readLong()
                var description = parcel.readString()
                var applyImage = parcel.createStringArrayList()
                var staticBg = parcel.createStringArrayList()

                // thumbnail, assets and assetsLocalPath are non-null fields, so the writer always
                // stores a string, and the !! here expects one.
                var thumbnail = parcel.readString()!!
                //状态：0:兑换 ， 1:已兑换 ,2：可应用 3 已过期
                var status = parcel.readInt()
                var taskId  = parcel.readLong()
                var videoUrl = parcel.readString()
                var videoCover = parcel.readString()
                var videoDuration = parcel.readString()
                var videoDesc = parcel.readString()
                var assets = parcel.readString()!!
                var assetsHash = parcel.readString()
                var exchangeViewStatus  = parcel.readInt()
                var tip = parcel.readString()
                var endTime = parcel.readLong()
                var assetsLocalPath = parcel.readString()!!
                var downloadProgress= parcel.readInt()
                var downloadType= parcel.readInt()
                var resourceGetTime  = parcel.readLong()
                var currencyId  = parcel.readInt()
                var currencyCount = parcel.readInt()
                var currencyIcon = parcel.readString()
                var currencyName  = parcel.readString()
                // A flag of 0 restores null rather than an empty list. Otherwise exactly size
                // items are read with the CurrencyInfoVo creator.
                var currencyInfoVoList:ArrayList<CurrencyInfoVo>? = if(parcel.readInt()==0) null else {
                    val size = parcel.readInt()
                    val listVo = ArrayList<CurrencyInfoVo>(size)
                    for (i in 0 until size){
                        val vo = CurrencyInfoVo.CREATOR.createFromParcel(parcel)
                        listVo.add(vo)
                    }
                    listVo
                }
                var isUpdate  = parcel.readInt()!=0
                var isSelected = parcel.readInt()!=0
                var isDefaultBg = parcel.readInt()!=0
                var inUsing  = parcel.readInt()!=0
                // Arguments are passed by position in declaration order. A new constructor field
                // must also be added here in the matching slot.
                return MallPetVo(id
                        ,cover ,
                        disableCover ,
                        label ,
                        name ,
                        actionId,
                        description ,
                        applyImage ,
                        staticBg,
                        thumbnail,
                        status,
                        taskId ,
                        videoUrl ,
                        videoCover ,
                        videoDuration ,
                        videoDesc ,
                        assets ,
                        assetsHash ,
                        exchangeViewStatus,
                        tip ,
                        endTime ,
                        assetsLocalPath ,
                        downloadProgress ,
                        downloadType ,
                        resourceGetTime ,
                        currencyId,
                        currencyCount,
                        currencyIcon,
                        currencyName ,
                        currencyInfoVoList,
                        isUpdate ,
                        isSelected,
                        isDefaultBg ,
                        inUsing)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<MallPetVo>(size)

        }

        }
}
