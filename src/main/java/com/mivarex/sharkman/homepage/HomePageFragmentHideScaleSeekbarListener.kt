/*
 * Animator listener that sets the scale seekbar to GONE when the animation ends, so it stays
 * visible while the animation is still running.
 */
package com.mivarex.sharkman.homepage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.mivarex.sharkman.databinding.LayoutFrgHomePageBinding

class HomePageFragmentHideScaleSeekbarListener(private val binding:LayoutFrgHomePageBinding):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.seekbarScale.visibility = View.GONE
    }
}
