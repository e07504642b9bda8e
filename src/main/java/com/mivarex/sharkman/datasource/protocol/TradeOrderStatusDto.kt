/*
 * Gson models for querying a payment's state by its id, using PascalCase JSON keys.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class TradeOrderStatusDto {

    data class Request(
        @SerializedName("PayId")
        var payId: Int? = null
    )

    /**
     * tradeState stays null when PayState is absent, which tells a missing field apart from any
     * state value.
     */
    data class Response(
        @SerializedName("PayState")
        var tradeState : Int? = null
    )
}
