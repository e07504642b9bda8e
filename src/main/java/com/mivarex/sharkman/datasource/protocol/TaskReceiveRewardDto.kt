/*
 * Gson models for claiming a task reward: Request sends a task id, and Response returns a currency
 * id, total, variation and status.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * Request and Response are nested here but do not extend this sealed class.
 */
sealed class TaskReceiveRewardDto {

    data class Request(
        @SerializedName("task_id")
        var taskId: Long = -1
    )

    data class Response(
        @SerializedName("currency_id")
        var currencyId: Int = -1,

        @SerializedName("total_count")
        var totalCount: Int = -1,

        @SerializedName("variation")
        var variation: Int = -1,

        @SerializedName("status")
        var status: Int = -1
    )
}
