/*
 * Delivers a coroutine task-list result to TaskVM. A failure is logged and passed on as null. A
 * success goes to the callback, then to the LiveData registered under eventId if one exists, and
 * then into allTaskList.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.pojo.TaskVo
import com.blankj.utilcode.util.LogUtils

internal class TaskListCallback(
    private val callback: ((MutableList<TaskVo>?) -> Unit)?,
    private val taskVM: TaskVM,
    private val eventId: Long
) : (BaseAbsVM.CoroutineCb<MutableList<TaskVo>>) -> Unit {
    override fun invoke(result: BaseAbsVM.CoroutineCb<MutableList<TaskVo>>) {
        // Failed results reach the callback as null. The LiveData only sees successes.
        if (result.throwable != null) {
            LogUtils.e("getTaskList failed", result.throwable)
            callback?.invoke(null)
        } else {
            callback?.invoke(result.value)
            val liveData =
                taskVM.singleActTaskListLd[eventId] as MutableLiveData<MutableList<TaskVo>>?
            liveData?.postValue(result.value)
            // A null success value returns here, so nothing is added to allTaskList and the debug
            // log is skipped.
            taskVM.allTaskList.addAll(result.value ?: return)
            LogUtils.d("getTaskList ${result.value}")
        }
    }
}
