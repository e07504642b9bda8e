/*
 * Gson models for exchanging wish keys, shaped like the chip exchange models: a count goes out,
 * and a list of currency items comes back.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishKeyExchangeDto {
    data class Request(
        @SerializedName("count")
        var count: Int
    )

    data class Response(
        @SerializedName("List")
        val list: List<FundItem>? = null
    )

    /**
     * Because every field has a default, Gson can build this with zeros for any key missing from
     * the JSON.
     */
    data class FundItem(
        @SerializedName("CurrencyID")
        val currencyId: Int = 0,
        @SerializedName("TotalCount")
        val totalCount: Int = 0,
        @SerializedName("Variation")
        val variation: Int = 0

    )
}
