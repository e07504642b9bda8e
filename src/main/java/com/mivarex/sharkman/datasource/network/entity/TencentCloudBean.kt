package com.mivarex.sharkman.datasource.network.entity

import com.google.gson.annotations.SerializedName

class TencentCloudBean {

        /**
         * The session token belongs with this secret id and key, so all three are used together.
         */
        class CredentialsBean {
            @SerializedName("SessionToken")
            var SessionToken: String = ""

            @SerializedName("TmpSecretId")
            var TmpSecretId: String = ""

            @SerializedName("TmpSecretKey")
            var TmpSecretKey: String = ""
        }

    /**
     * Null when the key is absent. The string fields below default to empty instead.
     */
    @SerializedName("Credentials")
    var Credentials: CredentialsBean? = null

    @SerializedName("ExpiredTime")
    var ExpiredTime: Long = 0

    @SerializedName("BaseUrl")
    var BaseUrl: String = ""

    @SerializedName("Bucket")
    var Bucket: String = ""

    @SerializedName("AppId")
    var AppId: String = ""

    @SerializedName("Region")
    var Region: String = ""
}
