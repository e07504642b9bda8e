/*
 * Gson-mapped bodies for reporting per-day task progress: the request lists tasks with their
 * dates, and the reply gives each task's progress and status.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ReportTaskDayTypeDto {

    /**
     * The list is written under the JSON key task_progress, not under its property name.
     */
    data class Request(
        @SerializedName("task_progress")
        var reportDayList: List<ReportTaskDayInfo> = arrayListOf()
    ) : ReportTaskDayTypeDto()

    /**
     * Each entry's days are written under the key date, and taskId and taskType stay at -1 until
     * they are set.
     */
    class ReportTaskDayInfo(
        @SerializedName("task_id")
        var taskId: Long = -1L,

        @SerializedName("task_type")
        var taskType: Int = -1,

        @SerializedName("date")
        var days: List<String> = emptyList()
    )

    data class Response(
        @SerializedName("list")
        val eventList: List<ResponseItem>
    ) : ReportTaskDayTypeDto()


    /**
     * Any field the reply leaves out keeps its -1 default.
     */
    data class ResponseItem(
        @SerializedName("task_id")
        var taskId: Long = -1,

        @SerializedName("progress")
        var progress: Int = -1,

        @SerializedName("status")
        var status: Int = -1
    ) : ReportTaskDayTypeDto()
}
