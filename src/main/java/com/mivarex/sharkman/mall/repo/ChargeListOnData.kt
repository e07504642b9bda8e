/*
 * Passes the list of recharge items to the callback unchanged.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal fun chargeListOnData(callback : OnGetDataCallback<MallClockReChargeVo>, value : List<MallClockReChargeVo>) {
    callback.onGetData(value)
}
