/*
 * Passes the given pet list unchanged to callback.onGetData when posted.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallPetVo

internal fun MallRepo.deliverPetListOnPosted(callback: OnGetDataCallback<MallPetVo>, data: List<MallPetVo>) {
    callback.onGetData(data)
}
