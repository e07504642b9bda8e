/*
 * Holds the Gson-mapped request and response for reporting a touch on an avatar collider. The
 * outer class only groups them and cannot be instantiated.
 */
package com.mivarex.sharkman.datasource.protocol

import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.google.gson.annotations.SerializedName

abstract class IntimacyReportDto private constructor() {

    data class Request(
        @SerializedName("AvatarID")
        val avatarId: String,
        @SerializedName("TouchColliderID")
        val touchColliderId: Int,
    )

    /**
     * exp defaults to 0 only when Kotlin code builds the object without it.
     */
    data class Response(
        @SerializedName("Exp")
        val exp: Int = 0,
        @SerializedName("Intimacy")
        val intimacy: Intimacy,
    )
}
