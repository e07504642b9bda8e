/*
 * Models an event listing parsed by Gson. Response wraps the JSON "list" array as EventInfo
 * entries, and both types extend the sealed EventInfoDto, so a when over it can cover both cases.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class EventInfoDto {
    data class Response (
        @SerializedName("list")
        var eventList: List<EventInfoDto.EventInfo>
    ) : EventInfoDto()

    /**
     * Each key is renamed here, so title arrives as label and bg_url as bg. h5Url is the only
     * nullable field, and it defaults to an empty string.
     */
    data class EventInfo (
        @SerializedName("id")
        var id : Long,
        @SerializedName("title")
        var label : String,
        @SerializedName("type")
        var type : Int,
        @SerializedName("rank_type")
        var rankType : Int,
        @SerializedName("h5_url")
        var h5Url : String? = "",
        @SerializedName("bg_url")
        var bg: String,
        @SerializedName("title_url")
        var titleUrl : String,
        @SerializedName("bg_color")
        var bgColor : String,
        @SerializedName("rule")
        var rule : String,
        @SerializedName("start_time")
        var startTime : Long,
        @SerializedName("end_time")
        var endTime : Long,
        @SerializedName("task_currency_id")
        var task_currency_id: Int
    ): EventInfoDto()
}
