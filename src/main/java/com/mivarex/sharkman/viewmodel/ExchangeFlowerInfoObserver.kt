/*
 * Forwards exchange-flower info results to an optional callback after the base handling runs. The
 * callback gets the value on success and null on error; with no callback, only the base handling
 * happens.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto

class ExchangeFlowerInfoObserver(private val callback: ((TaskInfoDto.ExchangeFlowerInfo?) -> Unit)?) :
    SimpleObserver<TaskInfoDto.ExchangeFlowerInfo>() {
    override fun onPosted(value: TaskInfoDto.ExchangeFlowerInfo) {
        super.onPosted(value)
        callback?.invoke(value)
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback?.invoke(null)
    }
}
