/*
 * Gson bodies for payment setup: a request carrying a goods code, and a response with pay URLs,
 * sign, timestamp and default method.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class PayMethodDto {

    data class Request(@SerializedName("GoodsCode") var sku: String? = null)

    /**
     * Every field is nullable and defaults to null when built in code.
     */
    data class Response(
        @SerializedName("PayId") var payId: Int? = null,
        @SerializedName("WxAppPayUrl") var wxPayUrl: String? = null,
        @SerializedName("AliAppPayUrl") var aliPayUrl: String? = null,
        @SerializedName("Sign") var sign: String? = null,
        @SerializedName("TimeStamp") var timestamp: String? = null,
        @SerializedName("DefPay") var defaultPay: Int? = null
    )
}
