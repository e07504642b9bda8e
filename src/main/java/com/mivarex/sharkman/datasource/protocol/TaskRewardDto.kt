/*
 * Gson models for a task reward request and its currency result, both subclasses of the sealed
 * type.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class TaskRewardDto {

    /**
     * taskId has no default, so the id must be given when a request is built.
     */
    data class Request(
        @SerializedName("task_id")
        var taskId: Long
    ): TaskRewardDto()

    data class Response(
        @SerializedName("currency_id")
        var currencyId: Int = -1,

        @SerializedName("total_count")
        var totalCount: Long = 0,

        @SerializedName("variation")
        var variation: Long = 0,

        @SerializedName("status")
        var status: Int = 0
    ): TaskRewardDto()
}
