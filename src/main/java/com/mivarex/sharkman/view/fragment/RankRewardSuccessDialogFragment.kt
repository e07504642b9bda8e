/*
 * Shows a dialog confirming that a rank reward was claimed. getInstance puts the reward name into
 * the arguments, and initOnce reads it back and either styles it into the content text or, when it
 * is empty, reveals the title view instead. Both the close icon and the confirm button dismiss the
 * dialog. onStart makes the window fullscreen and transparent, and tapping outside it does not
 * close it.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogRankRewardSuccessBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankRewardSuccessDialogFragment :
    CommonDialogDbFragment<DialogRankRewardSuccessBinding>() {

    companion object {
        /**
         * The "rewardName" key must match the one read in initOnce, and an empty name here leads
         * to the title-only layout.
         */
        fun getInstance(rewardName: String): RankRewardSuccessDialogFragment {
            val fragment = RankRewardSuccessDialogFragment()
            val bundle = Bundle()
            bundle.putString("rewardName", rewardName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutResId(): Int {
        return R.layout.dialog_rank_reward_success
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A missing bundle or key falls back to an empty string, so both cases take the else
        // branch.
        var reward = arguments?.getString("rewardName") ?: ""
        if (reward.isNotEmpty()) {
          // The name is wrapped in brackets inside a font tag, so only the reward is drawn in the
          // highlight colour.
          mDbHost.tvContent.text = Html.fromHtml(
              "成功领取 <font color='#FFAD00'>[${reward}]</font> ，请指挥官通过以下方式联系客服领取奖励"
              ,Html.FROM_HTML_MODE_LEGACY)
        } else {
            mDbHost.tvTitle.visibility = View.VISIBLE
        }

        mDbHost.btnConfirm.clickThrottleFirst(mDis) {
            dismiss()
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
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }
}
