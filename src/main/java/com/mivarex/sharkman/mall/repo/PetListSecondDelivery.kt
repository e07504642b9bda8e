/*
 * Holds pet items with a callback; calling deliver more than once sends the same list again.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallPetVo

internal class PetListSecondDelivery(private val onGetDataCallback: OnGetDataCallback<MallPetVo>,
                                     private val data:List<MallPetVo>) {
    fun deliver() {
        onGetDataCallback.onGetData(data)
    }
}
