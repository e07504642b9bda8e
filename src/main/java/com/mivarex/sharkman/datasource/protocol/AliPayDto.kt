package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * 阿里支付Gson封包解包类
 */
sealed class AliPayDto {

    // 阿里支付请求
    data class Request(

        @SerializedName("PayId")
        var payId: Int? = null,

        @SerializedName("Sign")
        var sign: String? = null,

        @SerializedName("TimeStamp")
        var timestamp: String? = null
    )
}
