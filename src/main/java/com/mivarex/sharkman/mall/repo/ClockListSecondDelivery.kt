/*
 * Stores a callback and a MallClockReChargeVo list; deliver passes that stored list, unchanged,
 * straight to the callback.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

internal class ClockListSecondDelivery(private val onGetDataCallback: OnGetDataCallback<MallClockReChargeVo>,
                                       private val data:List<MallClockReChargeVo>) {

    fun deliver(){
        onGetDataCallback.onGetData(data)
    }
}
