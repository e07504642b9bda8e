/*
 * Response listing several tasks, each parsed into the same TaskInfo used for single-task details.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class TaskListDto() {

    //响应部分
    data class Response(
        @SerializedName("list")
        var taskList: List<TaskInfoDto.TaskInfo> = ArrayList()
    ) : TaskListDto()
}
