/*
 * Describes a wish-box good as Gson maps it, and makes it Parcelable so it can be put in a Bundle
 * or Intent. writeToParcel and CREATOR.createFromParcel must agree field by field on order and
 * type, because a Parcel carries no field names. Adding or moving a field therefore means changing
 * both. Nullable ints carry a presence flag, while nullable strings are written as they are.
 */
package com.mivarex.sharkman.datasource.protocol

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

sealed class WishBoxGoodDto {
    data class Response(
        @SerializedName("ID") var goodId: Int,
        @SerializedName("GoodsType") var goodType: Int = 0,
        @SerializedName("IsNumLimited") var isNumLimited: Int = 1,
        @SerializedName("Num") var stock: Int?,
        @SerializedName("URL") var url: String,
        @SerializedName("Title") var title: String,
        @SerializedName("CurrencyID") var currencyID: Int,
        @SerializedName("CurrencyCount") var currencyCost: Int,
        @SerializedName("H5URL") var h5Url: String?,
        @SerializedName("UserLevelLimit") var userLevelLimit: Int?,
        @SerializedName("ShareImg") var shareImg: String?,
        @SerializedName("DiscountCount") var discountCount: Int
    ) : Parcelable {
        /**
         * Price after the discount, computed on each read: a cost of 100 with a discount of 20
         * gives 80.
         */
        val realPrice: Int
            get() = currencyCost - discountCount

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(goodId)
                writeInt(goodType)
                writeInt(isNumLimited)
                // Nullable ints are preceded by a presence flag: 0 for null, 1 for a value
                if (stock == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(stock!!)
                }
                writeString(url)
                writeString(title)
                writeInt(currencyID)
                writeInt(currencyCost)
                writeString(h5Url)
                if (userLevelLimit == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(userLevelLimit!!)
                }
                writeString(shareImg)
                writeInt(discountCount)
            }
        }

        companion object CREATOR : Parcelable.Creator<Response> {
            /**
             * Reads in the exact order writeToParcel wrote. For each nullable int, a flag of 0
             * gives null, and any other flag reads the following int as the value.
             */
            override fun createFromParcel(parcel: Parcel): Response {
                return parcel.run {
                    // Url and title were written from non-null properties, so their reads are
                    // asserted non-null.
                    Response(
                        readInt(),
                        readInt(),
                        readInt(),
                        if (readInt() == 0) null else readInt(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readInt()
                    )
                }
            }

            /**
             * Lets the platform build arrays of this type, with every slot starting as null.
             */
            override fun newArray(size: Int): Array<Response?> {
                return arrayOfNulls(size)
            }
        }
    }
}
