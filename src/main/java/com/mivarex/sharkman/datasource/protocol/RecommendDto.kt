/*
 * Maps a response holding recommended activities under lowercase snake_case keys. Each entry
 * carries an ID, an activity URL, an activity ID and a deeplink.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class RecommendDto {

    data class Response(@SerializedName("list")
                        var recommendList: List<RecommendInfo> = arrayListOf()):RecommendDto()

    /**
     * eventId falls back to -1 when activity_id is absent, unlike the zero and empty defaults of
     * the other fields.
     */
    class RecommendInfo(@SerializedName("id")
                        var id: Int = 0,
                        @SerializedName("activity_url")
                        var recommendUrl: String = "",
                        @SerializedName("activity_id")
                        var eventId: Long = -1,
                        @SerializedName("deeplink")
                        var deeplink:String="")
}
