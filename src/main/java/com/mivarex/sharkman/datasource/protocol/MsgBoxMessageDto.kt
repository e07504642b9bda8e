/*
 * Gson model of one message-box entry, mapping each property to its JSON key with @SerializedName.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class MsgBoxMessageDto {

    /**
     * Only publishTime and fileHash lack defaults, so code that builds one must supply both.
     */
    data class Response(
        @SerializedName("ID") var messageId: Int,
        @SerializedName("MessageType") var messageType: Int = 0,
        @SerializedName("Content") var content: String = "",
        @SerializedName("ErrWarn") var errWarn: String = "",
        @SerializedName("PublishTime") var publishTime: String,
        @SerializedName("FileHash") var fileHash: String
    )
}
