/*
 * Request body naming the task types to query, sent under task_type.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

sealed class ReportTaskEventTypeDto {

    /**
     * The default list holds a single -1, so it is not empty.
     */
    data class Request(
        @SerializedName("task_type")
        var taskType: ArrayList<Int> = arrayListOf(-1)
    ) : ReportTaskEventTypeDto()

}
