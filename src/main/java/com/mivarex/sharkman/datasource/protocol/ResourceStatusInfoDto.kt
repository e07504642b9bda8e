/*
 * Gson payloads for a resource status exchange, pairing a request with a status response.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ResourceStatusInfoDto {
    data class Request(
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("id")
        var id: Long = 0L
    ) : ResourceStatusInfoDto()

    /**
     * Unlike Request, Response does not extend the sealed parent.
     */
    data class Response(
        @SerializedName("Status")
        var status: Int = 0
    )
}
