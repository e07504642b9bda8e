/*
 * Takes the activity's root view from a view binding that the subclass supplies, not from a layout
 * resource.
 */
package com.mivarex.sharkman.common.base

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * 不采用dataBinding的文件
 */
abstract class CommonVbActivity<VB : ViewBinding> : BaseActivity() {
    // 由子类提供, 即由外部提供
    abstract val mVbHost: VB

    override fun layoutView(): ViewGroup? {
        return mVbHost.root as? ViewGroup
    }

}
