/*
 * Gson request for updating a profile; every field is required and is sent under a PascalCase key.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class UpdateProfileDto {

    data class Request(
        @SerializedName("UpdateType")
        val updateType: Int,

        @SerializedName("NickName")
        val nickName: String,

        @SerializedName("Gender")
        val gender: Int,

        @SerializedName("Avatar")
        val avatar: String
    )
}
