/*
 * Keeps only the mall skins whose file exists or that can be applied, reports their ids as one
 * comma-joined event, refreshes the skin adapter with them, then starts unzipping the skin
 * resources.
 */
package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal fun FunctionListView.updateSkinAdapterData(list: List<MallSkinVo>) {
    val mList = list.filter { mallSkinVo ->
        mallSkinVo.fileIsExist() || mallSkinVo.canApply()
    }
    BSEventHelper.skinList(mList.map { it.id }.joinToString(","))
    mSkinListAdapter?.apply {
        setDatas(mList)
    }
    mSkinListAdapter?.notifyDataSetChanged()
    unZipSkinResourceList()
}
