/*
 * Pages through exchange records: the request gives a start ID and a page size, and the response
 * collects WishBoxExchangeRecordDto.Response entries from the List field.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class WishBoxExchangeRecordsDto {
    data class Request(
        @SerializedName("StartID") var startID: Int,
        @SerializedName("PageSize") var pageSize: Int
    ) : WishBoxExchangeGoodDto()

    data class Response(
        @SerializedName("List") var records: MutableList<WishBoxExchangeRecordDto.Response> = mutableListOf()
    ) : WishBoxExchangeRecordsDto()
}
