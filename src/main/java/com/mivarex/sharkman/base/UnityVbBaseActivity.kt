/*
 * Supplies the base activity's layout from a ViewBinding: layoutView returns the mVbHost root as a
 * ViewGroup, or null otherwise.
 */
package com.mivarex.sharkman.base

import android.os.Handler
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class UnityVbBaseActivity<VB : ViewBinding> : UnityBaseActivity(),Handler.Callback {

    /**
     * 使用 ViewBinding viewbinding的根布局
     */
    abstract val mVbHost: VB

    override fun layoutView(): ViewGroup? {
        return mVbHost.root as? ViewGroup
    }

}
