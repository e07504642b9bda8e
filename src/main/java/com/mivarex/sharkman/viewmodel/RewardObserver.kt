/*
 * Reports a reward request's outcome to an optional callback as true or false. On success it also
 * updates GlobalVM's count for the response's currencyId to totalCount, after the callback has
 * run.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.protocol.TaskRewardDto

class RewardObserver(private val callback: ((result: Boolean) -> Unit)?) :
    SimpleObserver<TaskRewardDto.Response>() {
    override fun onPosted(value: TaskRewardDto.Response) {
        super.onPosted(value)
        callback?.invoke(true)
        GlobalVM.getInstance().updateCurrencyCount(value.currencyId, value.totalCount)
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback?.invoke(false)

    }
}
