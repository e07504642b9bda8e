/*
 * Gson-mapped request bodies for tasks: one sends progress for a list of tasks, and the other sets
 * the status of a single task.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ReportTaskDto {

    data class RequestProgress(
        @SerializedName("task_progress")
        var taskProgress: List<ReportTaskInfo> = arrayListOf()
    ) : ReportTaskDto()

    /**
     * Here the task id is written under the key id, while RequestStatus uses task_id.
     */
    class ReportTaskInfo(
        @SerializedName("id")
        var taskId: Long = -1,

        @SerializedName("task_type")
        var taskType: Int = -1,

        @SerializedName("progress")
        var progress: Int = 0
    )

    data class RequestStatus(
        @SerializedName("task_id")
        var taskId: Long = -1,

        @SerializedName("status")
        var status: Int = -1
    ) : ReportTaskDto()
}
