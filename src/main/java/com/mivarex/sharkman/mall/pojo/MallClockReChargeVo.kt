/*
 * Models one mall resource item as a data-binding object and a Parcelable. It holds server fields
 * and local download state, and computes what the item's views show from them. That covers status
 * codes, label text, visibility flags, discount badges and background URLs. Most getters build on
 * canApply, canApplyAndNotNeedUpdate and resourceIsExpried, which read status, assetsLocalPath,
 * assetsHash and actionId. It also reads downloadProgress, and these fields can change after
 * construction. writeToParcel and the nested Creator must handle the fields in exactly the same
 * order, because the parcel holds values by position only.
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
import com.blankj.utilcode.util.StringUtils

/**
 * Every property has a default, so the class can be built with no arguments. Creator builds it
 * positionally, so the order of these parameters must match what writeToParcel writes.
 */
data class MallClockReChargeVo(
        var id: Long = 0,
        var cover: String? ="",
        var disableCover: String?="",
        var label: String?="",
        var name: String?="",
        var actionId: Long? = 0,
        var description: String?="",
        var applyImage: ArrayList<String>? = arrayListOf(),
        var staticBg: ArrayList<String>? = arrayListOf(),
        var thumbnail: String="",
        var status: Int = 0,//转换状态（0：未拥有；1：可转换；2：已转换；3：已过期；4、未解锁）
        var taskId: Long = 0,
        var videoUrl: String?="",
        var videoCover: String?="",
        var videoDuration: String?="",
        var videoDesc: String?="",
        var assets: String="",
        var assetsHash: String?="",
        var exchangeViewStatus: Int = 0,
        var tip: String?="",
        var endTime: Long = 0,
        var assetsLocalPath: String="",
        var downloadProgress: Int = -1,
        var downloadType: Int=2,
        var resourceGetTime: Long = 0,
        var currencyId: Int = -1,
        var currencyCount: Int = 0,
        var currencyIcon: String?="",
        var currencyName: String?="",
        var currencyInfoVoList: ArrayList<CurrencyInfoVo>? = arrayListOf(),
        //是否需要更新
        var isUpdate:Boolean=false,
        //是否选中偏好
        var isSelected: Boolean=false,
        var isDefaultBg :Boolean=false,

        var inUsing:Boolean=false,
) :BaseObservable(),Parcelable {
        /**
         * 商城展示状态，-1 表示正在下载
         */
        fun getMallStatus() : Int{
                // Cases are checked top to bottom and the first match wins. For example, with
                // status=1, assetsLocalPath empty, actionId 0 and downloadProgress -1, canApply is
                // false, so the result is 0. Status 3 is caught by resourceIsExpried before
                // canApply, so an expired item returns 3 even when a local path exists. Any
                // downloadProgress above -1 returns -1 unless the item is already ready to apply.
                when {
                        downloadProgress>-1 &&!canApplyAndNotNeedUpdate()->return -1
                        resourceIsExpried() -> return 3
                        canApplyAndNotNeedUpdate() -> return 2
                        canApply() -> return 1
                        status==0->return 4
                        status==1->return 0
                        status==3->return 3
                        status==4->return 0
                        else->return 2
                }
        }

        /**
         * Checks cases in the same order as getMallStatus, so the button text code follows the
         * same state changes as the mall status.
         */
        fun getBtnTextStatus() : Int{
                when {
                        downloadProgress>-1 &&!canApplyAndNotNeedUpdate()->return -1
                        resourceIsExpried() -> return 3
                        canApplyAndNotNeedUpdate() -> return 2
                        canApply() -> return 1
                        status==0->return 4
                        status==1->return 0
                        status==3->return 4
                        status==4->return 0
                        else->return 2
                }
        }

        fun getStatusStr(): String {
                var strId: Int

                // Unlike getMallStatus, readiness is tested before expiry here. An expired item
                // whose file exists and whose local path is set therefore shows the received text,
                // not the expired text.
                when {
                        canApplyAndNotNeedUpdate() -> strId=R.string.status_hasreceive
                        canApply() -> strId=R.string.status_unreceive
                        resourceIsExpried()-> strId=R.string.status_has_expried
                        status==0->strId=R.string.status_lock
                        status==1->strId=R.string.status_unreceive
                        status==3->strId=R.string.status_has_expried
                        status==4->strId=R.string.status_unreceive
                        else ->strId=R.string.status_hasreceive
                }
                return StringUtils.getString(strId)
        }

        fun getCurrencyVisibility():Int{
                // The currency row shows only for status 0. getStatusStrVisibility uses the
                // reverse test.
                return if(status==0) View.VISIBLE else View.GONE
        }

        fun getCurrencyToffeeVisibility():Int{
                currencyInfoVoList?.apply {
                        // A null list skips the apply block, and so does a list with no entry
                        // whose currencyId is 1. Both fall through to GONE.
                        if (isNotEmpty()&&any { it.currencyId==1}) return View.VISIBLE
                }
                return View.GONE
        }

        fun getCurrencySparVisibility():Int{
                currencyInfoVoList?.apply {
                        // Same check as getCurrencyToffeeVisibility, but for currencyId 28.
                        if (isNotEmpty()&&any { it.currencyId==28}) return View.VISIBLE
                }
                return View.GONE
        }

        /**
         * Returns the first entry with currencyId 1, or null when the list is null or has no such
         * entry.
         */
        fun getCurrencyToffeeInfo()=currencyInfoVoList?.firstOrNull{ it.currencyId==1}

        fun getCurrencySparInfo()=currencyInfoVoList?.firstOrNull{ it.currencyId==28}

        fun toffeeDiscountVisibility():Int{
                // A missing entry or a null discountCount counts as 0, so the badge shows only for
                // a positive discount.
                return if((getCurrencyToffeeInfo()?.discountCount?:0)>0) View.VISIBLE else View.GONE
        }

        fun sparDiscountVisibility():Int{
                return if((getCurrencySparInfo()?.discountCount?:0)>0) View.VISIBLE else View.GONE
        }

        /**
         * 设置折扣
         */
        fun setDiscount(maxDiscountToffee:Int,maxDiscountSpar:Int){
                // Changes the matching CurrencyInfoVo entries in place. If the list has no entry
                // for a currency, that currency's discount argument is ignored.
                getCurrencyToffeeInfo()?.apply {
                        discountCount=maxDiscountToffee
                }
                getCurrencySparInfo()?.apply {
                        discountCount=maxDiscountSpar
                }
        }

        private fun getFreeToUse():Boolean {
                currencyInfoVoList?.apply {
                        // An empty or null list means the item is free. So does a list where every
                        // currencyCount is 0 or less. The first positive count returns false.
                        if(isEmpty()) return true
                        forEach {
                                if(it.currencyCount>0) return false
                        }
                }
                return true
        }

        fun getStatusStrVisibility():Int{
                return if(status==0) View.GONE else View.VISIBLE
        }

        fun getGetTaskDesc():String{
                return if(resourceIsExpried()){
                        StringUtils.getString(R.string.mall_activity_expire_desc)
                }else{
                        // endTime is passed to DateUtil with a year-month-day pattern to build the
                        // expiry text.
                        StringUtils.getString(R.string.mall_activity_expire_date, DateUtil.getStringByFormat(endTime, "yyyy年MM月dd日"))
                }
        }

        fun getTaskDescIsVisible():Int{
                // The task description is hidden when the item can already be applied or costs
                // nothing.
                return if(canApply()||(getFreeToUse())) View.GONE else View.VISIBLE
        }

        fun getGetBtnClickStatus():Boolean{
                return btnStatusCanClick()
        }

        /**
         * 判断是否可以进行领取资源的判断
         */
        fun canApply(): Boolean{
                // Only checks that a local path is recorded or that actionId is positive. It does
                // not check that the downloaded file still exists. That check is what separates
                // this from canApplyAndNotNeedUpdate.
                return !StringUtils.isEmpty(assetsLocalPath)||(actionId!=null&&actionId!!>0)
        }

        fun fileIsExist():Boolean{
                // A null hash returns false without calling DownloadHelper. downloadType, assets
                // and the hash are passed on as they are.
                return assetsHash!=null&& DownloadHelper.fileIsExists(downloadType,assets, assetsHash!!)
        }

        val previewCover:String? get() {
                // The disabled cover is used only when the file is missing and the status is 3. A
                // downloaded expired item still shows the normal cover.
                return if(fileIsExist()) cover else{
                        if(resourceIsExpried()) disableCover else cover
                }
        }

        /**
         * 判断可不可以领取，并且不需要资源更新
         */
        fun canApplyAndNotNeedUpdate():Boolean{
                // Example: assetsLocalPath is set but the hashed file is gone, and actionId is 0.
                // Then canApply is true but this returns false, so getMallStatus gives 1, meaning
                // the item needs an update.
                return  (!StringUtils.isEmpty(assetsLocalPath)&&fileIsExist())||(actionId!=null&&actionId!!>0)
        }

        /**
         * 文件已存在但未解压，需要重新解压
         */
        fun needReUnzip():Boolean{
                // True only when the file is on disk, no local path is recorded, and actionId is
                // exactly 0. A null actionId gives false.
                return fileIsExist()&&StringUtils.isEmpty(assetsLocalPath)&&(actionId!=null&&actionId!! == 0L)
        }

        fun isEqualsUrl(url:String):Boolean{
        return  StringUtils.equals(url,assets)
        }
        fun btnStatusCanClick():Boolean{
                        // The button can be clicked only when the item is not expired, no download
                        // is in progress (downloadProgress is exactly -1), and the item is not
                        // already ready.
                        return (status!=3&&downloadProgress==-1&&!canApplyAndNotNeedUpdate())

        }
        /**
         * 获取静态背景
         */
        fun getGetBg():String?{
                // An empty list gives an empty string. A null list gives null through the safe
                // call. Otherwise the first element is returned.
                return if(staticBg!=null&&staticBg!!.size==0){
                        ""
                }else{
                        staticBg?.get(0)
                }
        }

        fun getGetPetUrl():String?{
                // Returns the second element of staticBg. If the list is null or has fewer than
                // two elements, it returns an empty string.
                return if((staticBg?.size?:0)>1) staticBg!![1] else ""
        }

        fun resourceIsExpried(): Boolean {
                return status==3
        }

        /**
         * 充电动画开关打开且 actionId 大于 0 时返回资源 id，否则返回 0
         */
        val defaultResourceId:Long get() {
                // Returns 0 when the preference switch is off, whatever actionId is. Otherwise it
                // returns id only when actionId is positive.
                if(!PreferencesUtils.spFunctionRechargeAnimIsOpen()) return 0
                return if(actionId!=null&&actionId!!>0) { id} else 0
        }

        /**
         * 判断状态是否不可转换
         */
        fun unConvert():Boolean{
                return status==0
        }

        //展示模型按钮
        fun getShowModelHandle():Int{
                return if(status!=0&&canApply()) View.VISIBLE else View.GONE
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        // Each field is written in the same order as the constructor parameters.
                        // Creator reads them back in this order, so adding or moving a field means
                        // changing both places at the same position.
                        writeLong(id)
                        writeString(cover)
                        writeString(disableCover)
                        writeString(label)
                        writeString(name)
                        // actionId is nullable, so a presence flag comes first. 0 means no value
                        // follows; 1 means a long follows.
                        if(actionId==null){
                                writeInt(0)
                        }else{
                                writeInt(1)
                                writeLong(actionId!!)
                        }
                        writeString(description)
                        // A null list is written as such, and createStringArrayList reads it back
                        // as null. This keeps nullable lists intact.
                        writeStringList(applyImage)
                        writeStringList(staticBg)
                        writeString(thumbnail)
                        writeInt(status)
                        writeLong(taskId)
                        writeString(videoUrl)
                        writeString(videoCover)
                        writeString(videoDuration)
                        writeString(videoDesc)
                        writeString(assets)
                        writeString(assetsHash)
                        writeInt(exchangeViewStatus)
                        writeString(tip)
                        writeLong(endTime)
                        writeString(assetsLocalPath)
                        writeInt(downloadProgress)
                        writeInt(downloadType)
                        writeLong(resourceGetTime)
                        writeInt(currencyId)
                        writeInt(currencyCount)
                        writeString(currencyIcon)
                        writeString(currencyName)
                        // Writes a presence flag, then the size, then each entry through the
                        // entry's own writeToParcel. Creator reads the entries back with
                        // CurrencyInfoVo.CREATOR.
                        if(currencyInfoVoList==null){
                                writeInt(0)
                        }else{
                                writeInt(1)
                                writeInt(currencyInfoVoList!!.size)
                                currencyInfoVoList!!.forEach {
                                        it.writeToParcel(parcel,flags)
                                }
                        }

                        // Booleans are written as ints, 1 for true and 0 for false. Creator maps
                        // any non-zero value back to true.
                        writeInt(if (isUpdate) 1 else 0)
                        writeInt(if (isSelected) 1 else 0)
                        writeInt(if (isDefaultBg) 1 else 0)
                        writeInt(if (inUsing) 1 else 0)
                }
        }

        class Creator : Parcelable.Creator<MallClockReChargeVo> {
                override fun createFromParcel(parcel: Parcel): MallClockReChargeVo {
                        with(parcel) {
                                // The arguments are positional reads, so their order must match
                                // writeToParcel exactly. thumbnail, assets and assetsLocalPath are
                                // non-null properties, so the strings written for them are never
                                // null, which the !! reads rely on.
                                return MallClockReChargeVo(
                                        readLong(),//id
                                        readString(),//cover
                                        readString(),//disableCover
                                        readString(),//label
                                        readString(),//name
                                        if(readInt()==0){
                                                // A flag of 0 means actionId was null when written,
                                                // so no long is read.
                                                null
                                        }else{
                                                readLong()
                                        },
                                        readString(),//description
                                        createStringArrayList(),//applyImage
                                        createStringArrayList(),//staticBg
                                        readString()!!,//thumbnail
                                        readInt(),//status
                                        readLong(),//taskId
                                        readString(),//videoUrl
                                        readString(),//videoCover
                                        readString(),//videoDuration
                                        readString(),//videoDesc
                                        readString()!!,//assets
                                        readString(),//assetsHash
                                        readInt(),//exchangeViewStatus
                                        readString(),//tip
                                        readLong(),//endTime
                                        readString()!!,//assetsLocalPath
                                        readInt(),//downloadProgress
                                        readInt(),//downloadType
                                        readLong(),//resourceGetTime
                                        readInt(),//currencyId
                                        readInt(),//currencyCount
                                        readString(),//currencyIcon
                                        readString(),//currencyName
                                        if(readInt()==0){
                                                null
                                        }else{
                                                // The size written before the entries sets how many
                                                // CurrencyInfoVo records are read back.
                                                val size = readInt()
                                                ArrayList<CurrencyInfoVo>(size).apply {
                                                        repeat(size){
                                                                // Each entry reads its own fields from the same
                                                                // parcel, moving the read position past them.
                                                                add(CurrencyInfoVo.CREATOR.createFromParcel(parcel))
                                                        }
                                                }
                                        },//currencyInfoVoList
                                        readInt() != 0,//isUpdate false = 0, true = 1
                                        readInt() != 0,//isSelected
                                        readInt() != 0,//isDefaultBg
                                        readInt() != 0,//inUsing
                                )
                        }
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<MallClockReChargeVo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MallClockReChargeVo> = Creator()
        }
}
