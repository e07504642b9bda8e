/*
 * Acts only on success: sets status 1 on the bound skin, updates the pager item for the id
 * (canApply is false when no skin is bound) and the view model entry, then requests all coupons
 * again.
 */
package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.viewmodel.GlobalVM

internal class SkinFragmentConvertSuccessListener(private val fragment: SkinFragment): (Boolean, Long)->Unit {
    override fun invoke(isSuccess: Boolean, id: Long) {

        if (!isSuccess) return
        fragment.mDbHost.mallSkinVo = fragment.mDbHost.mallSkinVo?.apply { status = 1 }
        fragment.mDbHost.vpSkin.updateItem(
            id = id,
            canApply = fragment.mDbHost.mallSkinVo?.canApply() ?: false,
            status = 1
        )
        fragment.mallSkinVm.updateStatus(id, status = 1)
        GlobalVM.getInstance().requestAllCoupons()

    }

}
