/*
 * Hands the given clock list unchanged to callback.onGetData on the error path.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal fun MallRepo.deliverClockListOnError(callback: OnGetDataCallback<MallClockReChargeVo>, data: List<MallClockReChargeVo>) {
    callback.onGetData(data)
}
