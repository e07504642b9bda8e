/*
 * Binds mRootView to a data binding of type T during initOnce, attaches this activity as its
 * lifecycle owner, and unbinds it in onDestroy.
 */
package com.mivarex.sharkman.common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class CommonDbActivity<T : ViewDataBinding> : BaseActivity() {
    protected lateinit var mDbHost: T
    var needFinishAnimation = true
    override fun initOnce() {
        super.initOnce()
        // Fails unless the root view was inflated from a data binding layout.
        mDbHost = DataBindingUtil.bind(mRootView)!!
        //为了使得LiveData能够正确的更新你的UI
        mDbHost.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        mDbHost.unbind()
    }

    override fun finish() {
        super.finish()
        // When true, finish plays the down-out exit animation and no enter animation.
        if (needFinishAnimation)
            overridePendingTransition(0, com.mivarex.sharkman.common.R.anim.activity_down_out)
    }

}
