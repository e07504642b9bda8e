/*
 * Shows a rank rule dialog whose rule text and optional title come from the arguments bundle
 * written by getInstance. Both fields are read lazily, so they resolve on first use in initOnce,
 * after the arguments are attached. The close icon and the acknowledge button both dismiss the
 * dialog. onStart makes the window fullscreen and transparent and gives it a fixed size from
 * dimension resources.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogRankRuleBinding
import com.blankj.utilcode.util.StringUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankRuleDialogFragment : CommonDialogDbFragment<DialogRankRuleBinding>() {

    /**
     * Returns null when the dialog was created without getInstance or with a null rule, and the
     * rule view then keeps its layout text.
     */
    private val ruleTxt: String? by lazy {
        arguments?.getString("rank_rule")
    }

    private val titleTxt: String? by lazy {
        arguments?.getString("rank_title")
    }


    companion object {
        /**
         * The keys written here must match the ones read by the lazy fields above.
         */
        fun getInstance(rule: String?, title: String?): RankRuleDialogFragment {
            val fragment = RankRuleDialogFragment()
            val bundle = Bundle()
            bundle.putString("rank_rule", rule)
            bundle.putString("rank_title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutResId(): Int {
        return R.layout.dialog_rank_rule
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.ivClose.setOnClickListener {
            // Unlike dismiss, this does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mDbHost.btnKnow.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Rule text arrives with escaped line breaks
        ruleTxt?.let {
            mDbHost.tvRule.text = it.replace("\\n", "\n")
        }
        // Only a null title reaches the elvis branch, because the let block yields Unit. An empty
        // string still goes through the formatted resource.
        titleTxt?.let {
        mDbHost.tvTitle.text = StringUtils.getString(R.string.format_rank_introduce, it)
        } ?: let {
            mDbHost.tvTitle.text = StringUtils.getString(R.string.rank_introduce)
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(0))

                // The fixed pixel size replaces the window's default layout size, after the
                // fullscreen flag is set.
                setLayout(
                    context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_860),
                    context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_680)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
