package com.mivarex.sharkman.datasource.network.entity

import com.google.gson.annotations.SerializedName

class MomentUnreadResponse {
    /**
     * This key is lowercase, unlike the other responses. It stays 0 when absent.
     */
    @SerializedName("num")
    var num: Long = 0L

    override fun toString(): String {
            return "MomentUnreadResponse(num=$num)"
        }
}
