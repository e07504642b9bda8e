/*
 * Holds the Gson-mapped request and response keyed by mid, along with view and like counters.
 * Every field is mutable and defaults to zero.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

abstract class LikeResponseDto private constructor() {

    data class Request(
        @SerializedName("mid")
        var mid: Long = 0L,
    )

    data class LikeResponse(
        @SerializedName("mid")
        var mid: Long = 0L,
        @SerializedName("views")
        var views: Long = 0L,
        @SerializedName("likes")
        var likes: Long = 0L,
    )
}
