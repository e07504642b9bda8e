/*
 * Supplies the base fragment's layout from a subclass's ViewBinding root, or null when that root
 * is not a ViewGroup, and gives onUnityReady an empty default.
 */
package com.mivarex.sharkman.base

import android.os.Handler
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class UnityVbBaseFragment<VB : ViewBinding> : UnityBaseFragment(),Handler.Callback {

    /**
     * 使用 ViewBinding viewbinding的根布局
     */
    abstract val mVbHost: VB


    override fun layoutView(): ViewGroup? {
        return mVbHost.root as? ViewGroup
    }

    override fun onUnityReady() {

    }
}
