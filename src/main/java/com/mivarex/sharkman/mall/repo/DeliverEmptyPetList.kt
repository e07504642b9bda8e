/*
 * Sends callback.onGetData a new empty pet list, with nothing fetched.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallPetVo

internal fun MallRepo.deliverEmptyPetList(callback: OnGetDataCallback<MallPetVo>) {
    callback.onGetData(arrayListOf())
}
