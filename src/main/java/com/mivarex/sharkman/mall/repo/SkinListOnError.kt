/*
 * Passes the supplied skin list to the callback unchanged, as skinListOnPosted does.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal fun skinListOnError(callback: OnGetDataCallback<MallSkinVo>, data : List<MallSkinVo>) {
    callback.onGetData(data)
}
