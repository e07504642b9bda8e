/*
 * Request and response shapes for a guide query, mapped to JSON by Gson.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

class GuideDto {

    data class Request(

        @SerializedName("guide_id")
        var guideId: Int = -1

    )

    data class Response(

        var guide: IntArray? = null
    )
}
