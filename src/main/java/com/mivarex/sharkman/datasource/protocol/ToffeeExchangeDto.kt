/*
 * Gson models for exchanging a count: the response lists each affected currency with its total and
 * variation.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ToffeeExchangeDto {

    data class Request(
        @SerializedName("count")
        var count: Int
    )

    data class FundItem(

        @SerializedName("currency_id")
        val currencyId: Int = 0,

        @SerializedName("total_count")
        val totalCount: Int = 0,

        @SerializedName("variation")
        val variation: Int = 0
    )

    /**
     * list stays null when the response omits it, so callers must null-check it before iterating.
     */
    data class Response(
        @SerializedName("list")
        val list: List<FundItem>? = null
    )
}
