package com.mivarex.sharkman.datasource.network.http

import com.google.gson.annotations.SerializedName

/**
 * Reply envelope of the report server (XRtrofit): Code 0 is success. Data stays null when absent.
 */
class BaseResult<T> {
    @SerializedName("Code")
    var code: Int = -1

    @SerializedName("Data")
    var data: T? = null
}
