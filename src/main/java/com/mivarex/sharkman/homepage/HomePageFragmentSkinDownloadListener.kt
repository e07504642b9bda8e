/*
 * Called with a downloaded skin, its avatar code and unzip path. It resets the Unity sync config
 * and then refreshes the function list's skin data for that skin.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.manager.UnitySyncManager

class HomePageFragmentSkinDownloadListener(val mFragment:HomePageFragment):(MallSkinVo,String,String)->Unit{
    override fun invoke(skinVo:MallSkinVo,avatarCode: String, unZipPath: String) {
        UnitySyncManager.syncResetConfig()
        mFragment.mVbHost.functionView.refreshSkinUnZipData(skinVo.id, avatarCode, unZipPath)
    }
}
