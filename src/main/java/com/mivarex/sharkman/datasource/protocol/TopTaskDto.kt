/*
 * Gson response model that pairs an event id with an image.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class TopTaskDto {
    /**
     * image stays "" when the key is absent but becomes null when the JSON sends null.
     */
    data class Response(

        @SerializedName("event_id")
        var eventId: Long = -1,

        @SerializedName("image")
        var image: String? = ""
    ): TopTaskDto()
}
