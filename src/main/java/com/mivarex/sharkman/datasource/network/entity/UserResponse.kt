/*
 * Gson model of a login reply: each property takes the capitalized JSON key named in its
 * @SerializedName, and Profile holds the user's identity and intimacy one level down.
 */
package com.mivarex.sharkman.datasource.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Login reply of the account-app path (/ssj/login/v1). Every field is nullable; an omitted key
 * leaves null.
 */
class UserResponse {
    @SerializedName("Token")
    var token: String? = null
    /**
     * Token lifetime in milliseconds.
     */
    @SerializedName("Expiration")
    var expiration: Long? = null
    @SerializedName("Profile")
    var profile: Profile? = null
    @SerializedName("NeedUpdate")
    var needUpdate: Int? = null
    @SerializedName("UserID")
    var userId: Int? = null

    /**
     * Filled from the "Profile" object; when the reply leaves that key out, profile stays null
     * rather than holding an empty Profile.
     */
    class Profile {
        @SerializedName("UID")
        var uid: String? = null
        @SerializedName("UnionID")
        var unionId: String? = null
        @SerializedName("UserName")
        var userName: String? = null
        @SerializedName("Avatar")
        var avatar: String? = null
        @SerializedName("Intimacy")
        var intimacy: Intimacy? = null

        override fun toString(): String {
            return "Profile(uid=$uid, unionId=$unionId, userName=$userName, avatar=$avatar, intimacy=$intimacy)"
        }
    }

    /**
     * Leaves needUpdate and userId out of the text.
     */
    override fun toString(): String {
        return "UserResponse(token=$token, expiration=$expiration, profile=$profile)"
    }
}
