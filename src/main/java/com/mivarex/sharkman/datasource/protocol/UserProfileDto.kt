/*
 * Gson maps a user-profile JSON object with capitalised keys onto Response, whose nickname, avatar
 * and gender stay mutable; Response does not extend the sealed parent.
 */
package com.mivarex.sharkman.datasource.protocol

import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.google.gson.annotations.SerializedName

sealed class UserProfileDto {
    /**
     * Every parameter has a default, so a missing key leaves 0, an empty string or null.
     */
    data class Response (
        @SerializedName("TogetherDay") val togetherDay : Int =0,
        @SerializedName("Model") val model: String = "",
        @SerializedName("ResourceNum") val resourceNum: Int = 0,
        @SerializedName("Level") val level: Int = 0,
        @SerializedName("Nickname") var nickname: String ="",
        @SerializedName("UnionID") val unionID: String = "",
        @SerializedName("Avatar")  var avatar: String ="",
        @SerializedName("Gender")  var gender: Int = 0,
        @SerializedName("Intimacy") val intimacy: Intimacy ?=null
    )
}
