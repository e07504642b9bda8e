/*
 * Gson request body with nullable PayId, Sign and TimeStamp fields, all null by default.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WeChatDto {
    data class Request(
        @SerializedName("PayId") var payId:Int? = null,
        @SerializedName("Sign") var sign:String?= null,
        @SerializedName("TimeStamp") var timestamp:String? = null
    )
}
