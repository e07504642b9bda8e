/*
 * Passes the given pet list unchanged to callback.onGetData on error.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallPetVo

internal fun MallRepo.deliverPetListOnError(callback: OnGetDataCallback<MallPetVo>, data: List<MallPetVo>) {
    callback.onGetData(data)
}
