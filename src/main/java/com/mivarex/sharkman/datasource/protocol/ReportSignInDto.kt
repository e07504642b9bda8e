/*
 * Gson-mapped bodies for a sign-in report: the request sends a weekday, and the reply echoes it
 * along with currency, count, variation and status.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ReportSignInDto {
    data class Request(
        @SerializedName("weekday")
        var weekday: Int
    ) : ReportSignInDto()

    /**
     * Every field has a default, so any key missing from the reply reads as 0.
     */
    data class Response(
        @SerializedName("currency_id")
        var currencyId: Int = 0,

        @SerializedName("total_count")
        var totalCount: Long = 0,

        @SerializedName("variation")
        var variation: Long = 0,

        @SerializedName("weekday")
        var weekday: Int = 0,

        @SerializedName("status")
        var status: Int = 0
    )
}
