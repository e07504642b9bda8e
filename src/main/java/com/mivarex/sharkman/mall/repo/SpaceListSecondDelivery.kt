/*
 * Pairs a callback with a MallClockReChargeVo list; nothing reaches the callback until deliver is
 * called, which then forwards it.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal class SpaceListSecondDelivery(private val onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>,
                                       private val data:List<MallClockReChargeVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
