/*
 * Gson models for a version query: Request sends a res_type number, and Response holds resource-id
 * and version pairs.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class VersionInfoDto {
    data class Request(
        @SerializedName("res_type")
        var type: Int = 0
    )

    /**
     * An absent list stays empty.
     */
    data class Response(
        @SerializedName("list")
        var versionList: MutableList<VersionInfo> = mutableListOf()
    ) : VersionInfoDto()

    class VersionInfo(
        @SerializedName("res_id")
        var resourceId: Long = 0,
        @SerializedName("res_version")
        var version: Int = 0
    )
}
