/*
 * Handles the response to a task-event report for a TaskVM: success is logged and may trigger a
 * refresh through the view model's taskRepo, and errors are logged with their throwable.
 */
package com.mivarex.sharkman.viewmodel

import android.util.Log
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto

class ReportTaskByEventObserver(private val taskTypes: ArrayList<Int>, private val vm: TaskVM) :
    SimpleObserver<ReportTaskDayTypeDto.Response>() {

    companion object {

        /**
         * Uses the view model's tag, so these logs appear alongside the view model's own entries.
         */
        private const val TAG = "TaskVM"
    }

    override fun onPosted(value: ReportTaskDayTypeDto.Response) {
        // The superclass handler runs before the refresh check, so its handling of the response
        // still applies.
        super.onPosted(value)
        Log.d(TAG, "reportTaskByEvent onPosted: ")
        if (taskTypes.contains(23)) {
            //上报的任务类型包含 23 时刷新任务列表
            vm.taskRepo.refreshTaskList()
        }
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        Log.e(TAG, "reportTaskByEvent onError: ", fatal)
    }
}
