/*
 * Activity base that binds the already-created root view to data binding, ties it to this
 * lifecycle and unbinds it on destroy.
 */
package com.mivarex.sharkman.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class UnityDbBaseActivity<T : ViewDataBinding> : UnityBaseActivity() {
    protected lateinit var mDbHost: T

    override fun initOnce() {
        super.initOnce()
        // The `!!` throws if the root layout is not a data-binding layout.
        mDbHost = DataBindingUtil.bind(mRootView)!!
        mDbHost.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        mDbHost.unbind()
    }
}
