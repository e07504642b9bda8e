/*
 * Gson models for exchanging wish chips: a request carrying a count, and a reply whose list holds
 * a currency ID, total and variation for each currency.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishChipExchangeDto {
    data class Request(
        @SerializedName("count")
        var count: Int
    )

    /**
     * The list stays null when the reply has no "List" key.
     */
    data class Response(
        @SerializedName("List")
        val list: List<FundItem>? = null
    )

    data class FundItem(
        @SerializedName("CurrencyID")
        val currencyId: Int = 0,
        @SerializedName("TotalCount")
        val totalCount: Int = 0,
        @SerializedName("Variation")
        val variation: Int = 0

    )
}
