/*
 * Animator listener that clears the scale icon's selected state only once the animation has fully
 * ended.
 */
package com.mivarex.sharkman.homepage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mivarex.sharkman.databinding.LayoutFrgHomePageBinding

class HomePageFragmentHideScaleIconListener(private val binding: LayoutFrgHomePageBinding):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.ivScale.isSelected = false
    }
}
