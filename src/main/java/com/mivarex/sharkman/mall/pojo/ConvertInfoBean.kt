/*
 * Describes one exchangeable resource and its price in a single currency, and can be passed
 * between Android components as a Parcelable. The title of the resource type comes from the
 * mall_tabs string array. discountValue takes a coupon off the price only when the coupon uses the
 * same currency.
 */
package com.mivarex.sharkman.mall.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.datasource.protocol.CouponDto

class ConvertInfoBean(
    var resourceId: Long = 0,
    var resourceType: Int = -1,
    var resourceTitle: String = "",
    var currencyId: Int = -1,
    var currencyName: String = "",
    var currencyIcon: String = "",
    var resourceCurrencyCount: Int = 0
) : Parcelable {

    private val tabNames:Array<String> by lazy {
        Utils.getApp().resources.getStringArray(R.array.mall_tabs)
    }

    /**
     * This is computed once, when the object is built, from the constructor's resourceType. Types
     * 1, 2 and 3 pick tabs 0 to 2, and any other value falls back to tab 0. Later assignments to
     * resourceType do not change it.
     */
    val resourceTypeTitle = when(resourceType){
        1 -> tabNames[0]
        2 -> tabNames[1]
        3 -> tabNames[2]
        else -> tabNames[0]
    }

    /**
     * 如果有同币种的优惠券则为优惠后的金额
     */
    fun discountValue(couponItem:CouponDto.CouponItem?):Int{
        // For example, a price of 100 with a same-currency coupon worth 30 gives 70, while a null
        // coupon or one in another currency gives 100.
        return if (couponItem == null || couponItem.currencyID!=currencyId) resourceCurrencyCount
        else resourceCurrencyCount-couponItem.discountCount

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(resourceId)
        parcel.writeInt(resourceType)
        parcel.writeString(resourceTitle)
        parcel.writeInt(currencyId)
        parcel.writeString(currencyName)
        parcel.writeString(currencyIcon)
        parcel.writeInt(resourceCurrencyCount)
    }

    companion object CREATOR : Parcelable.Creator<ConvertInfoBean> {
        override fun createFromParcel(parcel: Parcel): ConvertInfoBean {
            return ConvertInfoBean(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ConvertInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
