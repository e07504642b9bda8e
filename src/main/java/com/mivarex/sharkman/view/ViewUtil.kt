/*
 * Sets a GlobalCommonButton's look from a TaskVo's numeric status code. Status 2 shows the normal
 * state. Status 3 depends on whether it is a CDK task and whether its code is filled in. Status 1
 * shows unlock text with the task's progress. Statuses 40 and 50 show the expired look with a
 * progress value. Any other code falls back to the bare expired look.
 */
package com.mivarex.sharkman.view

import com.mivarex.sharkman.common.widget.GlobalCommonButton
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.pojo.TaskVo
import com.blankj.utilcode.util.StringUtils

const val TAG = "ViewUtil"

fun GlobalCommonButton.taskButtonStatus(taskVo: TaskVo) {
    when (taskVo.status) {
        2 -> {
            setNormal(StringUtils.getString(R.string.mall_task_status_1))
        }
        3 -> {
            // For CDK tasks in status 3, an empty cdkCode gives the normal state and a non-empty
            // one gives the apply state; non-CDK tasks show as expired.
            if (taskVo.isCdkTask()) {
                if (taskVo.cdkCode.isEmpty()) {
                    setNormal(StringUtils.getString(R.string.mall_task_status_5))
                } else {
                    setGoApply(StringUtils.getString(R.string.mall_task_status_4))
                }
            } else {
                setExpired(StringUtils.getString(R.string.mall_task_status_2))
            }
        }
        1 -> {
            //显示进度数字
            if (taskVo.isSelfApp) {
                // Both branches pass taskProgressTxt() as the format argument; only the string
                // resource differs, chosen by isSelfApp.
                setUnlock(StringUtils.getString(R.string.mall_task_status_in_progress, taskVo.taskProgressTxt()))
            } else {
                setUnlock(StringUtils.getString(R.string.mall_task_status_0, taskVo.taskProgressTxt()))
            }
        }
        // download states: show the download progress
        40, 50 -> {
            setExpired()
            // When there is no taskBean, the progress becomes 100, so the bar is drawn full.
            val progress = taskVo.taskBean?.progress ?: 100
            setProgress(progress)
        }
        else -> {
            setExpired()
        }
    }
}
