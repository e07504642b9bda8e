/*
 * Passes the posted skin list to the callback unchanged.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal fun skinListOnPosted(callback : OnGetDataCallback<MallSkinVo>, value : List<MallSkinVo>) {
    callback.onGetData(value)
}
