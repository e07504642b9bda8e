/*
 * Keeps a MallPetVo list and its callback; deliver forwards the same list reference on every call.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallPetVo

internal class PetListFirstDelivery(
        private val onGetDataCallback: OnGetDataCallback<MallPetVo>,
        private val data:List<MallPetVo>) {

    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
