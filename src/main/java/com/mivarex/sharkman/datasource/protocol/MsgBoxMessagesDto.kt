/*
 * Gson request and response bodies for fetching message-box entries a page at a time.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class MsgBoxMessagesDto {

    data class Request(
        @SerializedName("PageSize") var pageSize: Int,
        @SerializedName("SyncTime") var syncTime: Long
    ) : MsgBoxMessagesDto()

    /**
     * Holds the entries under the JSON key List, and is empty when built in code without
     * arguments.
     */
    data class Response(
        @SerializedName("List") var messages: MutableList<MsgBoxMessageDto.Response> = mutableListOf()
    ) : MsgBoxMessagesDto()
}
