/*
 * Gson models for sign-in data: SignDetail wraps a mutable list of SignIn entries with Long start
 * and end times and a required today value, while each SignIn carries a status, icon, weekday and
 * currency amount.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class SignInDto {

    data class SignDetail(
        @SerializedName("sign_detail")
        var signList: MutableList<SignIn> = mutableListOf(),
        @SerializedName("start_time")
        var startTime: Long = 0L,
        @SerializedName("end_time")
        var endTime: Long = 0L,
        @SerializedName("today")
        var today: Int
    ) : SignInDto()

    /**
     * SignIn does not extend SignInDto; currencyId is read from the JSON key "current_id".
     */
    class SignIn(
        @SerializedName("status")
        var status: Int,
        @SerializedName("icon")
        var icon: String,
        @SerializedName("weekday")
        var weekday: Int,
        @SerializedName("current_id")
        var currencyId: Int,
        @SerializedName("count")
        var currencyCount: Long
    )

    companion object {
        const val STATUS_GET_SIGN_IN = 1
        const val STATUS_FORGET_SIGN_IN = 2
        const val STATUS_UNSIGN_IN = 3
        const val STATUS_NOT_SIGN_IN = 4
        const val STATUS_CORRECTED_SIGN_IN = 5
    }
}
