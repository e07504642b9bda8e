/*
 * Gson-mapped payloads: Request sends only mid, and Response maps capitalized JSON keys to
 * properties; Response is nested here but does not extend MomentFeedDto.
 */
package com.mivarex.sharkman.datasource.protocol

import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.google.gson.annotations.SerializedName

sealed class MomentFeedDto {
    data class Request(
        @SerializedName("mid") var mid: Long
    ) : MomentFeedDto()

    /**
     * mid has no SerializedName, so Gson matches it by the field name "mid".
     */
    data class Response(
        @SerializedName("TotalCount") var totalCount: Int = 0,
        @SerializedName("UserLevel") var userLevel: Int = 0,
        @SerializedName("UpExp") var upExp: Int = 0,
        @SerializedName("Intimacy") var intimacy: Intimacy? = null,
        @SerializedName("ShowLock") var showLock: Boolean = false,
        @SerializedName("ShowPriv") var showPriv: Boolean = false,
        var mid: Long
    )
}
