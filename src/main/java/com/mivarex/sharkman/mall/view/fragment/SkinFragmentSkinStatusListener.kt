/*
 * Ignores the checked flag and changes the bound skin's status using the pager's current page
 * index.
 */
package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.mall.pojo.MallSkinVo

internal class SkinFragmentSkinStatusListener(private val fragment: SkinFragment
                                              , private val skinCheke: MallSkinVo

): (Boolean)->Unit{
    override fun invoke(checked: Boolean) {
        fragment.changeSkinStatus(skinCheke, fragment.mDbHost.vpSkin.viewpager.currentItem)
    }
}
