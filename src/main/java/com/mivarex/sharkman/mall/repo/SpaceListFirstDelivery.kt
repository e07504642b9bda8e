/*
 * Carries a MallClockReChargeVo list and a callback; deliver hands that stored list to the
 * callback unchanged, even when empty.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal class SpaceListFirstDelivery(private val onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>,
                                      private val data:List<MallClockReChargeVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
