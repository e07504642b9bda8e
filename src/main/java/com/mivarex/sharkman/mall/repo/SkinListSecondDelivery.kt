/*
 * Stores skin items and a callback; deliver invokes the callback directly on the caller's thread
 * with that list.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal class SkinListSecondDelivery(private val onGetDataCallback: OnGetDataCallback<MallSkinVo>,
                                      private val data:List<MallSkinVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
