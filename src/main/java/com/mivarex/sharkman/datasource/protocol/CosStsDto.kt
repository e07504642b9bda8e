/*
 * Gson models for the cos direct-upload credential reply: bucket, region, URLs, expiry time and a
 * nested set of temporary credentials.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * cos直传Gson封包解包数据类
 */
sealed class CosStsDto {

    /**
     * Every field has a default, so keys absent from the JSON yield empty strings, zero expiry or
     * null credentials.
     */
    data class Response(
            @SerializedName("ExpiredTime")
            val expiredTime: Long = 0L,
            @SerializedName("Credentials")
            val credentials: Credentials? = null,
            @SerializedName("Bucket")
            val bucket: String = "",
            @SerializedName("Region")
            val region: String = "",
            @SerializedName("URL")
            val url: String = "",
            @SerializedName("ExportURL")
            val exportURL:String="",
            @SerializedName("TencentExportURL")
            val tencentExportURL:String="")
    /**
     * Temporary secret ID, secret key and token, each an empty string when missing.
     */
    data class Credentials(
            @SerializedName("TmpSecretId")
            val tmpSecretId: String = "",
            @SerializedName("TmpSecretKey")
            val tmpSecretKey: String = "",
            @SerializedName("Token")
            val token: String = ""
    )
}
