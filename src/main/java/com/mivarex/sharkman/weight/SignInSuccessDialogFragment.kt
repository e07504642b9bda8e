/*
 * Builds its view from the count and icon arguments and spins the ring one full turn over
 * SHOW_TIME. It posts mDismissRunnable for the same 2000 ms, so the turn ends as the dialog
 * closes. A tap on the root closes it earlier.
 */
package com.mivarex.sharkman.weight

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.databinding.LayoutSignInSuccessAnimBinding

/**
 * The reward shown after a sign-in: the reward icon with "+count", over a turning ring. It closes
 * on a tap or after a short while.
 */
class SignInSuccessDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_REWARD_COUNT = "reward_count"
        private const val KEY_ICON = "icon"
        private const val SHOW_TIME = 2000L

        /**
         * The arguments go in the Bundle so the fragment system can recreate the dialog with them.
         */
        fun getInstance(rewardCount: Int, icon: String): SignInSuccessDialogFragment =
            SignInSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_REWARD_COUNT, rewardCount)
                    putString(KEY_ICON, icon)
                }
            }
    }

    /**
     * One instance, so onDestroyView can remove exactly the callback posted in onCreateView.
     */
    private val mDismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutSignInSuccessAnimBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // For example, a count of 5 shows "+5"; a missing count reads as 0.
        binding.tvRewardCount.setText("+${args.getInt(KEY_REWARD_COUNT)}")
        GlideUtil.loadImage(binding.ivRewardImage, args.getString(KEY_ICON))
        ObjectAnimator.ofFloat(binding.ivRing, View.ROTATION, 0f, 360f).setDuration(SHOW_TIME).start()
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        binding.root.postDelayed(mDismissRunnable, SHOW_TIME)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        // Removed while the view still exists, so the delayed dismiss cannot run after the view is
        // torn down.
        view?.removeCallbacks(mDismissRunnable)
        super.onDestroyView()
    }
}
