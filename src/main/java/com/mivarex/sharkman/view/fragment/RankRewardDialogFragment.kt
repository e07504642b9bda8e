/*
 * A dialog that shows one rank reward, plus an action button only when `isSelf` is true.
 * `getInstance` packs all arguments into a Bundle, and lazy properties read them on first access,
 * so `initOnce` sees them only if the factory (or equal arguments) was used. The button's label
 * and background, and what a tap does, follow the same two inputs: reward status 3 and rank stage.
 * Status 3 or any stage other than 2 simply closes the dialog. Stage 2 hands the reward to the
 * `ActRankFragment` tagged with the rank name. `onStart` sets fullscreen flags, a transparent
 * background and a fixed window size.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogRankRewardBinding
import com.mivarex.sharkman.pojo.RankInfoVo
import com.mivarex.sharkman.pojo.RankRewardVo
import com.blankj.utilcode.util.StringUtils

class RankRewardDialogFragment : CommonDialogDbFragment<DialogRankRewardBinding>() {

    companion object {
        /**
         * The keys written here must match the ones read by the lazy properties below; a mismatch
         * yields null values.
         */
        fun getInstance(
            rankName: String,
            activityId: Long,
            rewardVo: RankRewardVo,
            isSelf: Boolean,
            rankInfo: RankInfoVo
        ): RankRewardDialogFragment {
            val fragment = RankRewardDialogFragment()
            val args = Bundle()
            args.putString("rankName", rankName)
            args.putLong("activityId", activityId)
            args.putParcelable("rewardVo", rewardVo)
            args.putBoolean("isSelf", isSelf)
            args.putParcelable("rankInfo", rankInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutResId() = R.layout.dialog_rank_reward

    /**
     * Read once, on first access; null when the fragment has no arguments.
     */
    private val rankName by lazy {
        arguments?.getString("rankName")
    }
    private val activityId by lazy {
        arguments?.getLong("activityId")
    }
    private val rewardVo by lazy {
        arguments?.getParcelable<RankRewardVo?>("rewardVo")
    }
    /**
     * Nullable, so later code compares it with true; a missing value hides the button like false
     * does.
     */
    private val isSelf by lazy {
        arguments?.getBoolean("isSelf")
    }
    private val rankInfo by lazy {
        arguments?.getParcelable<RankInfoVo?>("rankInfo")
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.rankRewardVo = rewardVo
        mDbHost.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Tapping follows the label logic below. Status 3 closes, stage 2 forwards the reward and
        // keeps the dialog open, other stages close, and a null `rankInfo` makes the tap do
        // nothing.
        mDbHost.btnKnow.setOnClickListener {
            if (rewardVo?.status == 3) {
                dismissAllowingStateLoss()
            } else {
                val stage = rankInfo?.getStage() ?: return@setOnClickListener
                if (stage == 2) {
                    rankName
                    // The fragment is looked up in the activity's fragment manager by the rank
                    // name. If none is found or the reward is null, nothing happens and the dialog
                    // stays open; a found fragment of another type would fail the cast.
                    activity?.supportFragmentManager?.findFragmentByTag(rankName)?.let { fragment ->
                        rewardVo?.let { reward ->
                            (fragment as ActRankFragment).clickAcquireReward(reward)
                        }
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
        rewardVo?.name?.run {
            mDbHost.tvName.text = this
        }
        if (isSelf == true) {
            mDbHost.btnKnow.visibility = View.VISIBLE
            // A local copy lets the null check smart-cast, which Kotlin does not allow on a
            // delegated property.
            val rewardVo = rewardVo
            if (rewardVo != null && rewardVo.status == 3) { //已领取奖励
                mDbHost.btnKnow.text = StringUtils.getString(R.string.has_acquire_prize)
                mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_ic_global_button_expired)
            } else {
                // Returning here leaves the button visible with the layout's own label and
                // background.
                val rankInfo = rankInfo ?: return
                // For example, stage 1 gives the "not yet" label, stage 2 the claim label, and
                // stage 0 or 3 the expired label; only stage 2 gets the active background.
                when (rankInfo.getStage()) {
                    1 -> {
                        //未到领奖时间
                        mDbHost.btnKnow.text = StringUtils.getString(R.string.not_at_time_for_prize)
                        mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_ic_global_button_expired)
                    }
                    2 -> {
                        //领取奖励
                        mDbHost.btnKnow.text = StringUtils.getString(R.string.acquire_rank_reward)
                        mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_task_dialog_button)
                    }
                    else -> {
                        //已经过期
                        mDbHost.btnKnow.text = StringUtils.getString(R.string.expire_to_proze)
                        mDbHost.btnKnow.setBackgroundResource(R.drawable.ic_ic_global_button_expired)
                    }
                }
            }
        } else {
            mDbHost.btnKnow.visibility = View.GONE
        }

    }

    /**
     * The window is sized to the `gxd_dimen_860` by `gxd_dimen_680` pixel offsets after the flags
     * and background are set, every time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //自定义窗口大小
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
