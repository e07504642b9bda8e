/*
 * Models one mall skin as a bindable, parcelable item whose display state is worked out on demand
 * rather than stored. The state checks combine the server `status` code, `downloadProgress`,
 * ownership through `avatarCode` or `actionId`, and whether the asset file exists locally through
 * `DownloadHelper`. Many getters return `View.VISIBLE` or `View.GONE` so layouts can use them
 * directly. `writeToParcel` and `CREATOR` must write and read the fields in the same order,
 * because a parcel has no field names. Nullable `actionId` and `currencyInfoVoList` are each
 * preceded by an int flag.
 */
package com.mivarex.sharkman.mall.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.StringUtils

data class MallSkinVo(
    var id: Long = -1L,
    var bindId: Long = -1L,
    var playbill: ArrayList<String> = ArrayList(),
    var asset: String? = "",
    var cover: String? = "",
    var actionId: Long? = 0,
    var assetHash: String? = "",
    var applyImage: ArrayList<String>? = arrayListOf(),
    var disableCover: String? = "",
    var level: String? = "",
    var tip: String? = "",
    var thumbnail: String = "",
    var name: String? = "",
    var description: String? = "",
    var static: ArrayList<String>? = arrayListOf(),
    var status: Int = 0,
    var videoUrl: String? = "",
    var videoCover: String? = "",
    var videoDuration: String? = "",
    var taskId: Long = 0,
    var avatarCode: String? = "",
    var endTime: Long = 0,
    var downloadProgress: Int = -1,
    var currencyId: Int = -1,
    var currencyCount: Int = -1,
    var currencyIcon: String? = "",
    var currencyName: String? = "",
    var currencyInfoVoList: ArrayList<CurrencyInfoVo>? = arrayListOf(),
    var isUpdate: Boolean = false
) : BaseObservable(), Parcelable {
    companion object {
        /**
         * Only `isIntimacySkin` compares against this id; a matching skin reports 8 instead of 3
         * when expired and stays clickable in `btnStatusCanClick`.
         */
        const val INTIMACY_SKIN_ID = 1713434032L

        @JvmField
        val CREATOR = object : Parcelable.Creator<MallSkinVo> {
            override fun createFromParcel(parcel: Parcel): MallSkinVo {
                // Arguments are read in constructor-parameter order, mirroring `writeToParcel`;
                // one read out of place shifts every later field. The `!!` on `playbill` and
                // `thumbnail` holds because both are non-null and never written as null.
                return MallSkinVo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size follows the non-null flag, and each element is rebuilt by
                        // `CurrencyInfoVo.CREATOR` in the order `writeToParcel` wrote it.
                        val size = parcel.readInt()
                        ArrayList<CurrencyInfoVo>(size).apply {
                            for (i in 0 until size) {
                                add(CurrencyInfoVo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MallSkinVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @Desc    返回皮肤当前状态  -1 下载中 0 下载 1 可用 2 使用中 3 已过期 4 点击购买 8 亲密皮肤未获得
     */
    fun getMallSkinStatus(): Int {
        //下载中且不可直接使用时走下载中状态
        if (downloadProgress > -1 && !canApplyAndNotNeedUpdate()
        ) {
            // A running download wins over every other state unless the skin is already usable.
            // Example: `downloadProgress` 40, `avatarCode` "abc", file missing, `actionId` 0 gives
            // `canApplyAndNotNeedUpdate` false, so -1 is returned.
            return -1
        } else if (resourceIsExpried()) {//资源已过期
            // Expiry is checked before ownership, so an expired skin reports 3 or 8 even if it was
            // owned.
            return if (isIntimacySkin()) {
                8
            } else {
                3
            }
        } else if (canApplyAndNotNeedUpdate()) {//生效中
            return 2
        }
        //可用了，可能不在生效中
        if (canApply()) return 1
        //不可用了
        //判断状态
        return when (status) {
            // This is reached only when the skin is neither downloading, expired nor usable.
            // Example: status 0, empty `avatarCode`, `actionId` 0 gives 4. Status 1 and 4 both map
            // to 0, and unknown codes map to 2.
            0 -> 4
            1 -> 0
            2 -> 2
            3 -> 3
            4 -> 0
            else -> 2
        }
    }


    /**按钮状态，与getMallSkinStatus相同，仅status为3时返回4*/
    fun getMallSkinStatusBtnStatus(): Int {
        //下载中且不可直接使用时走下载中状态
        if (downloadProgress > -1 && !canApplyAndNotNeedUpdate()
        ) {
            return -1
        } else if (resourceIsExpried()) {//资源已过期
            return if (isIntimacySkin()) {
                8
            } else {
                3
            }
        } else if (canApplyAndNotNeedUpdate()) {//生效中
            return 2
        }
        //可用了，可能不在生效中
        if (canApply()) return 1
        //不可用了
        //判断状态
        return when (status) {
            0 -> 4
            1 -> 0
            2 -> 2
            3 -> 4
            4 -> 0
            else -> 2
        }
    }


    /**
     * @Desc    返回皮肤当前状态文字
     */
    fun getMallSkinStatusStr(): String {
        return StringUtils.getString(
            when {
                // Being the applied skin, or being owned with the file ready, outranks every other
                // label.
                isApply() || canApplyAndNotNeedUpdate() -> R.string.status_hasreceive
                StringUtils.isEmpty(avatarCode) -> {
                    if (resourceIsExpried()) {//资源已过期
                        if (isIntimacySkin()) {
                            R.string.status_not_acquire
                        } else {
                            R.string.status_has_expried
                        }
                    } else {
                        when (status) {
                            0 -> R.string.status_lock
                            1 -> R.string.status_unreceive
                            2 -> R.string.status_hasreceive
                            3 -> R.string.status_has_expried
                            4 -> R.string.status_unreceive
                            else -> R.string.status_hasreceive
                        }
                    }
                }
                else -> {
                    // A non-empty `avatarCode` that is neither applied nor ready is shown as
                    // unreceived, whatever `status` says.
                    R.string.status_unreceive
                }
            }
        )
    }

    fun getCurrencyVisibility(): Int {
        // The price row shows only for status 0, the same code that maps to 4 in
        // `getMallSkinStatus`.
        return if (status == 0) View.VISIBLE else View.GONE
    }

    fun getCurrencyToffeeVisibility(): Int {
        // A null or empty list falls through to GONE; otherwise the result is VISIBLE when any
        // entry has `currencyId` 1.
        currencyInfoVoList?.run {
            if (isNotEmpty()) {
                return if (map { it.currencyId }.contains(1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        return View.GONE
    }

    fun getCurrencySparVisibility(): Int {
        // Same check as the toffee visibility, but for `currencyId` 28.
        currencyInfoVoList?.run {
            if (isNotEmpty()) {
                return if (map { it.currencyId }.contains(28)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
        }
        return View.GONE
    }

    fun getCurrencyToffeeInfo(): CurrencyInfoVo? {
        return currencyInfoVoList?.find { it.currencyId == 1 }
    }

    fun getCurrencySparInfo(): CurrencyInfoVo? {
        return currencyInfoVoList?.find { it.currencyId == 28 }
    }

    fun toffeeDiscountVisibility(): Int {
        // Elvis binds tighter than `>`, so this reads as `(discount ?: 0) > 0`. A missing currency
        // entry therefore hides the badge.
        return if (getCurrencyToffeeInfo()?.discountCount?:0 > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun toffeeSparVisibility(): Int {
        return if (getCurrencySparInfo()?.discountCount?:0 > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDiscount(maxDiscountToffee: Int, maxDiscountSpar: Int) {
        // The values are written into the existing list entries; a currency that is absent from
        // the list is skipped with no error.
        getCurrencyToffeeInfo()?.discountCount = maxDiscountToffee
        getCurrencySparInfo()?.discountCount = maxDiscountSpar
    }

    /**
     * Returns true when the list is null or empty, or when every entry has a `currencyCount` of 0
     * or less.
     */
    private fun getFreeToUse(): Boolean {
        currencyInfoVoList?.run {
            if (isEmpty()) return true
            return all {
                it.currencyCount <= 0
            }
        }
        return true
    }

    fun getStatusStrVisibility(): Int {
        return if (status == 0) View.GONE else View.VISIBLE
    }

    fun getShowStaticSkin(): Int {
        // This is the exact complement of `getShowModelHandle`, so only one of the static skin and
        // the model handle is visible at a time.
        return if (status != 0 && canApply()) View.GONE else View.VISIBLE
    }

    fun getShowModelHandle(): Int {
        return if (status != 0 && canApply()) View.VISIBLE else View.GONE
    }

    fun getShowVideoDialogIcon(): Int {
        return if (StringUtils.isEmpty(videoUrl)) View.GONE else View.VISIBLE
    }

    fun getShowImageDialogIcon(): Int {
        return if (playbill.size == 0) View.GONE else View.VISIBLE
    }


    /**
     * 皮肤任务过期描述
     */
    fun getGetTaskDesc(): String {
        // An expired skin gets a fixed message; otherwise `endTime` is formatted with the pattern
        // below and inserted into the date string.
        return if (resourceIsExpried()) {
            StringUtils.getString(R.string.mall_activity_expire_desc)
        } else {
            StringUtils.getString(
                R.string.mall_activity_expire_date, DateUtil
                    .getStringByFormat(endTime, "yyyy年MM月dd日").toString()
            )
        }
    }

    /**
     * 返回正确的预览图
     */
    val previewCover: String? get() {
        // A local file takes priority, so a downloaded but expired skin still shows `cover`; only
        // an expired skin with no file falls back to `disableCover`.
        if (fileIsExist()) {
            return cover
        }
        if (resourceIsExpried()) {
            return disableCover
        }
        return cover
    }


    /**
     * 资源已过期
     */
    fun resourceIsExpried(): Boolean {
        return status == 3
    }


    /**
     * 任务描述是否可见
     */
    fun getTaskDescIsVisible(): Int {
        // Visible only when the skin is unowned (no `avatarCode` and `actionId` null or ≤ 0) and
        // at least one currency has a positive count.
        return if (StringUtils.isEmpty(avatarCode) && (actionId ?: 0) <= 0 && !getFreeToUse()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getGetBtnClickStatus(): Boolean {
        return btnStatusCanClick()
    }


    /**
     * 未兑换：avatarCode为空且status为0
     */
    fun unConvert(): Boolean {
        return StringUtils.isEmpty(avatarCode) && status == 0
    }

    fun fileIsExist(): Boolean {
        // Both `asset` and `assetHash` must be non-null to query the download store; otherwise the
        // result is false.
        asset?.let { asset ->
            assetHash?.let { assetHash ->
                return DownloadHelper.fileIsExists(1, asset, assetHash)
            }
        }
        return false
    }


    /**
     * 可使用状态
     */
    fun canApply(): Boolean {
        // `actionId ?: 0 > 0` parses as `(actionId ?: 0) > 0`. Any non-empty `avatarCode` counts
        // as usable without checking the file.
        return if (StringUtils.isEmpty(avatarCode)) actionId ?: 0 > 0
        else true
    }


    /**
     * 可使用且不需要更新
     */
    fun canApplyAndNotNeedUpdate(): Boolean {
        // Unlike `canApply`, an `avatarCode` counts only once the file exists. Example:
        // `avatarCode` "x", file missing, `actionId` 5 gives true; the same with `actionId` 0
        // gives false.
        return if (StringUtils.isEmpty(avatarCode) || !fileIsExist()) actionId ?: 0 > 0
        else true
    }


    /**
     * 需要解压
     */
    fun needUnZip(): Boolean {
        // There are two cases. The first is an empty or "0" `avatarCode` with the file present.
        // The second is a non-empty code with no file and a non-null `actionId` ≤ 0. So "0" with
        // the file missing and `actionId` 0 also returns true, through the second case.
        return if ((StringUtils.isEmpty(avatarCode)
                    || StringUtils.equals(avatarCode, "0")) && fileIsExist()
        )
            true
        else !StringUtils.isEmpty(avatarCode) && !fileIsExist() && actionId?.let { it <= 0 } == true
    }


    /**
     * 应用时使用的avatarCode，为空时使用actionId
     */
    val applyAvatarCode: String? get() {
        // Example: `avatarCode` "" and `actionId` 12 gives "12", when `empty2Null` turns the empty
        // code into null.
        return JunkUtil.empty2Null(avatarCode) ?: actionId?.toString()

    }


    /**
     * 未领取
     */
    fun unReceive(): Boolean {
        // Requires `actionId` to be exactly 0; a null `actionId` returns false.
        return StringUtils.isEmpty(avatarCode) && actionId == 0L
    }


    fun isEqualsUrl(url: String): Boolean {
        return StringUtils.equals(url, asset)
    }


    /**
     *  按钮是否可点击
     */
    fun btnStatusCanClick(): Boolean {
        // The intimacy branch bypasses the expiry check. For other skins a computed state of 3
        // disables the button. Both branches otherwise need no active download (-1) and a skin
        // that is not already ready to apply.
        return when {
            isIntimacySkin() -> {
                downloadProgress == -1 && !canApplyAndNotNeedUpdate()
            }
            getMallSkinStatus() != 3 -> {
                downloadProgress == -1 && !canApplyAndNotNeedUpdate()
            }
            else -> {
                false
            }

        }
    }

    fun isIntimacySkin():Boolean{
        return id == INTIMACY_SKIN_ID
    }
    /**
     * 是否应用到手机
     */
    fun isApply(): Boolean {
        return StringUtils.equals(
            avatarCode,
            PreferencesUtils.getSkinAvatarCode()
        ) || StringUtils.equals(actionId.toString(), PreferencesUtils.getSkinAvatarCode())
    }

    /**
     * The write order here is the contract `CREATOR.createFromParcel` reads back; add or move
     * fields in both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(bindId)
            writeStringList(playbill)
            writeString(asset)
            writeString(cover)
            // A flag int of 0 or 1 records nullness. The `?: 0` only satisfies the compiler,
            // because a `var` property cannot be smart-cast.
            if (actionId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(actionId ?: 0)
            }
            writeString(assetHash)
            writeStringList(applyImage)
            writeString(disableCover)
            writeString(level)
            writeString(tip)
            writeString(thumbnail)
            writeString(name)
            writeString(description)
            writeStringList(static)
            writeInt(status)
            writeString(videoUrl)
            writeString(videoCover)
            writeString(videoDuration)
            writeLong(taskId)
            writeString(avatarCode)
            writeLong(endTime)
            writeInt(downloadProgress)
            writeInt(currencyId)
            writeInt(currencyCount)
            writeString(currencyIcon)
            writeString(currencyName)
            // The layout is flag, then size, then each element. This matches the reader, which
            // expects the size only when the flag is 1.
            if (currencyInfoVoList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currencyInfoVoList!!.size)
                currencyInfoVoList!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // The Boolean is stored as 1 or 0 and read back as `!= 0`.
            writeInt(if (isUpdate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
