/*
 * Carries the Gson bodies for exchanging a wish-box good: the request names the good and coupon
 * IDs, and the response gives a currency ID, its total count and a variation.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishBoxExchangeGoodDto {
    data class Request(
        @SerializedName("ID") var goodId: Int,
        @SerializedName("CouponId") var couponId: Int
    ) : WishBoxExchangeGoodDto()

    data class Response(
        @SerializedName("CurrencyID") var currencyId: Int = -1,
        @SerializedName("TotalCount") var totalCount: Long = 0L,
        @SerializedName("Variation") var variation: Long = 0L
    ) : WishBoxExchangeGoodDto()
}
