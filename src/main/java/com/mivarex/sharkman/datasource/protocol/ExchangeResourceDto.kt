/*
 * Defines the Gson-serialized request for exchanging a resource, naming the resource, the currency
 * spent, an amount and a coupon.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ExchangeResourceDto {
    /**
     * The JSON key "count" is written from currencuCount, and every field is mutable, so it can be
     * adjusted before sending.
     */
    data class Request(
        @SerializedName("res_id")
        var resId: Long,
        @SerializedName("res_type")
        var resType: Int,
        @SerializedName("currency_id")
        var currencyId: Int,
        @SerializedName("count")
        var currencuCount: Int,
        @SerializedName("coupon_id")
        var couponId: Int
    ) : ExchangeResourceDto()
}
