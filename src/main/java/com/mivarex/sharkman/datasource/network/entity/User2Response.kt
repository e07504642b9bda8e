package com.mivarex.sharkman.datasource.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. An omitted key leaves null, not a default value.
 */
class User2Response {

    @SerializedName("Token")
    var token: String? = null
    @SerializedName("Expiration")
    var expiration: Long? = null
    @SerializedName("Profile")
    var profile: Profile? = null
    @SerializedName("DeviceCode")
    var deviceCode: String? = null

    class Profile {
        @SerializedName("Nickname")
        var nickName: String? = null
        @SerializedName("UnionID")
        var unionId: String? = null
        @SerializedName("Avatar")
        var avatar: String? = null
        @SerializedName("Level")
        var level: Int? = null
        /**
         * A nested object parsed with Intimacy's own capitalized keys.
         */
        @SerializedName("Intimacy")
        var intimacy: Intimacy? = null
        @SerializedName("Gender")
        var gender: Int? = null

        override fun toString(): String {
            return "Profile(nickName=$nickName, unionId=$unionId, avatar=$avatar, level=$level, intimacy=$intimacy, gender=$gender)"
        }
    }

    /**
     * deviceCode is left out of this text.
     */
    override fun toString(): String {
        return "UserResponse(token=$token,expiration=$expiration, profile=$profile)"
    }
}
