/*
 * Pairs a callback with a fixed list of MallClockReChargeVo items and hands that list over
 * whenever deliver runs.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal class ClockListFirstDelivery(private val onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>,
                                      private val data:List<MallClockReChargeVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
