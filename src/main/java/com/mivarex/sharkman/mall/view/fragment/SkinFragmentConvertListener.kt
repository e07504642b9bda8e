/*
 * Takes conversion info and an optional coupon, then opens the conversion dialog with a success
 * listener bound to the same fragment.
 */
package com.mivarex.sharkman.mall.view.fragment

import androidx.appcompat.app.AppCompatActivity

import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean

internal class SkinFragmentConvertListener(
    private val fragment: SkinFragment,
) :
    (ConvertInfoBean, CouponDto.CouponItem?) -> Unit {
    override fun invoke(
        convertInfoBean: ConvertInfoBean,
        item: CouponDto.CouponItem?
    ) {
        // requireActivity throws if the fragment is detached; the cast needs an AppCompatActivity
        // host.
        DialogHelper.showConvertDialog(
            fragment.requireActivity() as AppCompatActivity,
            convertInfoBean,
            item,
            SkinFragmentConvertSuccessListener(fragment)
        )

    }

}
