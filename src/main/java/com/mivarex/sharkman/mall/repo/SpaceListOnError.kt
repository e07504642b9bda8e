/*
 * Passes the supplied list to the callback unchanged, exactly as spaceListOnPosted does.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal fun spaceListOnError(callback: OnGetDataCallback<MallClockReChargeVo>, data : List<MallClockReChargeVo>) {
    callback.onGetData(data)
}
