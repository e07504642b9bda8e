/*
 * Gson model for today's sign-in state; JSON fields that are absent stay 0.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

class TodaySignInStatus(

    @SerializedName("today")
    var today: Int = 0,

    @SerializedName("status")
    var status: Int = 0
)
