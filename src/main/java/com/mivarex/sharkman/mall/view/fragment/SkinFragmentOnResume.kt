/*
 * Returns unless an unzip or update is needed; then sets progress to -1 and re-unzips a non-null
 * asset.
 */
package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal suspend fun SkinFragment.updateSkinOnResume(info: MallSkinVo) {
    if (!info.needUnZip() && !info.isUpdate) return
    setDownloadProgress(-1)

    info.asset?.run {
        reUnZip(this)
    }
}
