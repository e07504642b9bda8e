/*
 * Describes a JSON request and response pair: Request carries a syncTime, and Response bundles
 * optional currency entries, a Profile and a MessageBox. Gson maps each capitalized JSON key to a
 * camelCase property through @SerializedName.
 */
package com.mivarex.sharkman.datasource.protocol

import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.google.gson.annotations.SerializedName

sealed class HomeInfoDto {
    /**
     * Only Request extends HomeInfoDto; the other nested classes are plain standalone types.
     */
    data class Request(var syncTime: Long) : HomeInfoDto()

    data class Currency(
        @SerializedName("Count")
        val count: Long = 0L,
        @SerializedName("CurrencyID")
        val currencyID: Int = 0
    )

    /**
     * The JSON key Mobile is read into phone, and intimacy stays null when absent.
     */
    data class Profile(
        @SerializedName("TogetherDay")
        val togetherDay: Int = 0,
        @SerializedName("Model")
        val model: String = "",
        @SerializedName("ResourceNum")
        val resourceNum: Int = 0,
        @SerializedName("Level")
        val level: Int = 0,
        @SerializedName("Nickname")
        val nickname: String = "",
        @SerializedName("UnionID")
        val unionID: String = "",
        @SerializedName("Avatar")
        val avatar: String = "",
        @SerializedName("Gender")
        val gender: Int = 0,
        @SerializedName("Intimacy")
        val intimacy: Intimacy? = null,
        @SerializedName("Mobile")
        val phone: String = ""
    )

    data class MessageBox(
        @SerializedName("MessageCount")
        val messageCount: Int = 0
    )

    /**
     * Every part is nullable, so callers must handle a reply missing any of them.
     */
    data class Response(
        @SerializedName("Currency")
        val currency: List<Currency>? = null,
        @SerializedName("Profile")
        val profile: Profile? = null,
        @SerializedName("MessageBox")
        val messageBox: MessageBox? = null
    )

}
