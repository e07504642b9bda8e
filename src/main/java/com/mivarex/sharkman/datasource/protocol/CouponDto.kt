/*
 * Gson-mapped shapes for coupons: a Request with coupon type and goods ID, and a Response wrapping
 * a list of CouponItem, each with display helpers. Every constructor parameter has a default, so
 * JSON keys that are absent keep those defaults.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class CouponDto {

    companion object{
        const val TYPE_MALL = 1
        const val TYPE_WISH = 2
    }

    data class Request(@SerializedName("CouponType") var couponType: Int = 0,
                        @SerializedName("GoodsID") var goodsID: Long = 0L,

    )

    data class Response(@SerializedName("List") val list:List<CouponItem> = mutableListOf())


    data class CouponItem(@SerializedName("ID") val id: Int  = 0,
                            @SerializedName("Name") val name: String =  "",
                            @SerializedName("Icon") val icon: String = "",
                            @SerializedName("Count") val count: Int = 0,
                            @SerializedName("CouponType") val couponType: Int = 0,
                            @SerializedName("GoodsID") val goodsId: Int = 0,
                            @SerializedName("DiscountCount")val discountCount: Int = 0,
                            @SerializedName("ExpireAt") val expireAt: String = "",
                            @SerializedName("CurrencyID") val currencyID: Int = 0){
        /**
         * Puts a fixed Chinese label before count, so a count of 3 gives "数量:3".
         */
        fun countStr(): String{
            return "数量:$count"
        }

        /**
         * Puts a fixed prefix before expireAt; the text is not parsed as a date.
         */
        fun expireStr(): String{
            return "有效期至$expireAt"
        }
    }
}
