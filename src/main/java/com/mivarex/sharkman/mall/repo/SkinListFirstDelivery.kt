/*
 * Binds a MallSkinVo list to its callback at construction; deliver only passes it on, without
 * copying or filtering.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal class SkinListFirstDelivery(private val onGetDataCallback: OnGetDataCallback<MallSkinVo>,
                                     private val data:List<MallSkinVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
