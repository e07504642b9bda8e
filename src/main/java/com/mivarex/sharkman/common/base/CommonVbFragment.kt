package com.mivarex.sharkman.common.base

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * Takes the fragment's root from the subclass's view binding; BaseFragment uses it because
 * layoutResId stays WITH_VIEW.
 */
abstract class CommonVbFragment<VB : ViewBinding> : BaseFragment() {
    // 由子类提供, 即由外部提供
    abstract val mVbHost: VB
    override fun layoutView(): ViewGroup? {
        // A root that is not a ViewGroup yields null, which makes onCreateView throw.
        return mVbHost.root as? ViewGroup
    }

    override fun onForeground(isForeground: Boolean) {}
}
