/*
 * Passes the posted list of clock and recharge items to the callback unchanged.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal fun spaceListOnPosted(callback : OnGetDataCallback<MallClockReChargeVo>, value : List<MallClockReChargeVo>) {
    callback.onGetData(value)
}
