/*
 * Holds a currency amount with its icon, name and discount, and can be passed between components
 * as a Parcelable.
 */
package com.mivarex.sharkman.mall.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 货币信息Vo
 */
data class CurrencyInfoVo(
    var currencyId: Int = -1,
    var currencyCount: Int = 0,
    var currencyIcon: String? = "",
    var currencyName: String? = "",
    var discountCount: Int = 0
) : Parcelable {

    /**
     * This is the price after the discount: a count of 50 with a discount of 10 gives 40.
     */
    fun discountPrice():Int = currencyCount-discountCount

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencyId)
        parcel.writeInt(currencyCount)
        parcel.writeString(currencyIcon)
        parcel.writeString(currencyName)
        parcel.writeInt(discountCount)
    }

    companion object CREATOR : Parcelable.Creator<CurrencyInfoVo> {
        /**
         * Fields are read in the same order writeToParcel writes them. The two strings stay
         * nullable, so a null icon or name comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): CurrencyInfoVo {
            return CurrencyInfoVo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CurrencyInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
